/*
 * Holds a search-result click. It mixes result fields (type, category, tab, position, source, gid)
 * with app-card fields (package name, app id) and time.
 */
package com.letv.search.core.bigdata.model;

public class SearchRstClickModel {
    public String panoSessionId;
    public String type;
    public String category;
    // 爬取
    public String content;
    public String tabName;
    public String query;
    public String pos;
    public String eid;
    public String src;
    public String subSrc;
    public String gid;
    // 卡片
    public String packageName;
    public String leMobileAppId;
    public String dt;
}
