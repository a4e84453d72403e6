/*
 * Holds a result-module event: content, time, query, event code and session, plus card type,
 * package name and app id.
 */
package com.letv.search.core.bigdata.model;

public class SearchRstModuleModel {
    // 返回字段
    public String content;
    public String dt;
    public String query;
    public String eid;
    public String panoSessionId;
    // 卡片
    public String type;
    public String packageName;
    public String leMobileAppId;
}
