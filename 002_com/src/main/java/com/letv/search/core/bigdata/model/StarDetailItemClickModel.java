/*
 * Holds a star detail item click: common values, album id, tab position and name, item position,
 * source, content and sub source.
 */
package com.letv.search.core.bigdata.model;

public class StarDetailItemClickModel {
    public String pano_session_id;
    public String query;
    public String eid;
    public String dt;
    public String aid;
    public String tab_position;
    public String pos;
    public String src;
    public String tab_name;
    public String content;
    public String subSrc;
}
