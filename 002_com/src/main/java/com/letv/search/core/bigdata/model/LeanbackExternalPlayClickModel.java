/*
 * Holds a play click's session, query, event code, time, source keys and cg.
 */
package com.letv.search.core.bigdata.model;

public class LeanbackExternalPlayClickModel {
    public String pano_session_id;
    public String query;
    public String eid;
    public String dt;
    public String src;
    public String subSrc;
    public String cg;

}
