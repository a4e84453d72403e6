/*
 * Holds a suggest show event: session, query and content.
 */
package com.letv.search.core.bigdata.model;

public class SearchSuggestShowModel {
    // 公共字段
    public String panoSessionId;
    // 返回字段
    public String query;
    public String content;
}
