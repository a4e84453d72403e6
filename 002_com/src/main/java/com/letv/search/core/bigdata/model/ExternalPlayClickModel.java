/*
 * Holds a play click's common values, source keys and a cg value.
 */
package com.letv.search.core.bigdata.model;

public class ExternalPlayClickModel {
    public String pano_session_id;
    public String query;
    public String eid;
    public String dt;
    public String src;
    public String subSrc;
    public String cg;
}
