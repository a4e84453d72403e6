/*
 * Holds a brief click's common values, source keys and cg; its fields match those of
 * LeanbackExternalPlayClickModel.
 */
package com.letv.search.core.bigdata.model;

public class LeanbackExternalBriefClickModel {

    public String pano_session_id;
    public String query;
    public String eid;
    public String dt;
    public String src;
    public String subSrc;
    public String cg;
}
