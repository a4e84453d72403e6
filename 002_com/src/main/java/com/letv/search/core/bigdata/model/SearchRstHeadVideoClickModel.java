/*
 * Holds a head-video click: session, query, position, event code, type, sub source and content.
 */
package com.letv.search.core.bigdata.model;

public class SearchRstHeadVideoClickModel {
    // 返回字段
    public String panoSessionId;
    public String query;
    public String pos;
    public String eid;
    public String type;
    public String subSrc;
    public String content;
}
