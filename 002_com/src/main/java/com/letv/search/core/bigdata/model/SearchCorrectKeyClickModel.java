/*
 * Holds a corrected-keyword click: session, query, event code and the clicked content.
 */
package com.letv.search.core.bigdata.model;

public class SearchCorrectKeyClickModel {
    // 返回字段
    public String panoSessionId;
    public String query;
    public String eid;
    public String content;
}
