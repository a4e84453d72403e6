/*
 * Holds a result show event with its session, query, event code, from, app id, time and category.
 */
package com.letv.search.core.bigdata.model;

public class SearchRstShowModel {
    // 公共字段
    public static final String SUG_HISTORY = "sug_history";
    public static final String SUG_OPERATION = "sug_operation";
    public static final String SUG_SUGGESTION = "sug_suggestion";
    // 返回字段
    public String panoSessionId;
    public String query;
    public String eid;
    public String from;
    public String leMobileAppId;
    public String dt;
    public String category;
}
