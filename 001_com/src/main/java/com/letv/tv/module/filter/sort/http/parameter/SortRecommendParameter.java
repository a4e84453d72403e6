/*
 * Request parameters for the related-recommendation query; combineParams adds the search text,
 * page number and page size to the base dynamic parameters.
 */
package com.letv.tv.module.filter.sort.http.parameter;

import com.letv.coresdk.http.request.RequestParams2;
import com.letv.lib.core.http.HttpDynamicParameter;

/**
 * Description 请求相关推荐的请求参数
 */
public class SortRecommendParameter extends HttpDynamicParameter {

    private static final String SEARCH_CONTENT = "searchContent";
    private static final String PAGE = "page";
    private static final String PAGE_SIZE = "size";
    private static final String TAG = "SortRecommendParameter";

    private final int page;
    private final int pageSize;
    private final String searchContent;

    /**
     * All three values are fixed at construction. The page size goes out under the key "size", not
     * "pageSize" as in the album request.
     */
    public SortRecommendParameter(String searchContent, int page, int pageSize) {
        this.searchContent = searchContent;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public RequestParams2 combineParams() {
        RequestParams2 baseParams = super.combineParams();
        baseParams.put(SEARCH_CONTENT, searchContent);
        baseParams.put(PAGE, page);
        baseParams.put(PAGE_SIZE, pageSize);

        return baseParams;
    }
}
