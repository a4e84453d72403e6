/*
 * Turns a category keyword into search-interface parameters by adding the search text, page and
 * page size from the constructor to the base parameters.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;

/**
 * 功能:根据当前分类的关键词封装成搜索接口数据
 */
public class SortRecommendParameter extends LetvBaseParameter {

    private final String SEARCH_CONTENT = "searchContent";
    private final String PAGE = "page";
    /**
     * The page size goes out under the key "size", not "pageSize" as in the other paging classes
     * here.
     */
    private final String PAGE_SIZE = "size";

    private final String searchContent;
    private final int page;
    private final int pageSize;

    public SortRecommendParameter(String searchContent, int page, int pageSize) {
        this.searchContent = searchContent;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public LetvBaseParameter combineParams() {
        LetvBaseParameter param = super.combineParams();
        param.put(SEARCH_CONTENT, searchContent);
        param.put(PAGE, page);
        // page and pageSize are ints, and they are put without any range check.
        param.put(PAGE_SIZE, pageSize);
        return param;
    }
}
