package com.letv.leso.common.search.http;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.leso.common.http.parameter.LesoBaseParameter;

/**
 * 搜索接口参数: the keyword, the data type and category asked for, the page and its size, and the
 * experiment id (eid) of the last search's report.
 */
public class SearchParameter extends LesoBaseParameter {

    private static final String KEY_WORD = "wd";
    private static final String KEY_DT = "dt";
    private static final String KEY_PAGE = "pn";
    private static final String KEY_PAGE_SIZE = "ps";
    private static final String KEY_CATEGORY_ID = "categoryId";
    private static final String KEY_EID = "eid";

    private final String mKeyword;
    private final String mDataType;
    private final int mPage;
    private final int mPageSize;
    private final String mCategoryId;
    private final String mEid;

    public SearchParameter(String keyword, String dataType, int page, int pageSize, String categoryId) {
        // Without a report the eid is empty but still sent.
        this(keyword, dataType, page, pageSize, categoryId, "");
    }

    public SearchParameter(String keyword, String dataType, int page, int pageSize, String categoryId,
                           String eid) {
        mKeyword = keyword;
        mDataType = dataType;
        mPage = page;
        mPageSize = pageSize;
        mCategoryId = categoryId;
        mEid = eid;
    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 params = super.combineParams();
        params.put(KEY_WORD, mKeyword);
        params.put(KEY_DT, mDataType);
        // The page number and page size go as pn and ps.
        params.put(KEY_PAGE, mPage);
        params.put(KEY_PAGE_SIZE, mPageSize);
        // Both dt and categoryId are always sent. The category's type decides which one the caller
        // fills.
        params.put(KEY_CATEGORY_ID, mCategoryId);
        params.put(KEY_EID, mEid);
        return params;
    }
}
