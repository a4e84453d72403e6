/*
 * Holds a star tab click: session, query, event code, tab position and tab name.
 */
package com.letv.search.core.bigdata.model;

public class StarDetailTabClickModel {
    public String pano_session_id;
    public String query;
    public String eid;
    public String tab_position;
    public String tab_name;
}
