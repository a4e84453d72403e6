/*
 * Holds a live-detail result click: common values, item position, tab position, gid and content.
 */
package com.letv.search.core.bigdata.model;

public class LiveDetailResultClickModel {
    public String pano_session_id;
    public String query;
    public String eid;
    public String dt;
    public String pos;
    public String pos_tab;
    public String gid;
    public String content;
}
