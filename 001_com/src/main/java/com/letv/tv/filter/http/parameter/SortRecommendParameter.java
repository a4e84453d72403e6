/*
 * Supplies searchContent, page and size for the recommended-data query, all fixed at construction.
 * combineParams adds the three to the base class's common parameters each time it runs, so
 * repeated calls yield the same values.
 */
package com.letv.tv.filter.http.parameter;

import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.core.http.parameter.HttpDynamicParameter;

/**
 * 推荐数据的参数
 *
 */
public class SortRecommendParameter extends HttpDynamicParameter {
    private final static String PAGE          = "page";
    /**
     * The page size is sent under the key size, not pageSize as in GetChooseAlbumParameter.
     */
    private final static String PAGE_SIZE     = "size";
    private final static String TAG           = "SortRecommendParameter";
    private final static String SEARCH_CONTENT = "searchContent";
    private final int page;
    private final int pageSize;
    private final String      searchContent; // 精准搜索参数

    private static final long serialVersionUID = 1088926557284728318L;

    public SortRecommendParameter(String searchContent, int page, int size) {
        this.searchContent = searchContent;
        this.page = page;
        this.pageSize = size;
    }

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter commonParame = super.combineParams();
        // The search string is passed through unchanged; no splitting or semicolon handling
        // happens here.
        commonParame.put(SEARCH_CONTENT, searchContent);
        commonParame.put(PAGE, page);
        commonParame.put(PAGE_SIZE, pageSize);
        return commonParame;
    }
}
