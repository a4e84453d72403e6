/*
 * Holds a star item exposure: common values, tab name and position, album id, time, position and
 * content.
 */
package com.letv.search.core.bigdata.model;

public class StarItemExposeModel {
    public String pano_session_id;
    public String query;
    public String eid;
    public String tab_name;
    public String tab_position;
    public String aid;
    public String dt;
    public String pos;
    public String content;
}
