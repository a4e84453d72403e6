/*
 * Holds a suggestion-item click: session, clicked content and its position, query, category, app
 * id and time.
 */
package com.letv.search.core.bigdata.model;

public class SearchSugItemClickModel {
    public String panoSessionId;
    // 返回字段
    public String content;
    public String posSug;

    public String query;
    // 公共字段
    public String category;
    public String leMobileAppId;
    public String dt;
}
