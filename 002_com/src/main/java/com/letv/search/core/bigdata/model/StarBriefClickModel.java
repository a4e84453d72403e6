/*
 * Holds a star brief click with only session, query and event code.
 */
package com.letv.search.core.bigdata.model;

public class StarBriefClickModel {
    public String pano_session_id;
    public String query;
    public String eid;
}
