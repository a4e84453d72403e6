/*
 * Holds a play-source click; its fields are the same seven as the play click model.
 */
package com.letv.search.core.bigdata.model;

public class LeanbackExternalPlaySrcClickModel {
    public String pano_session_id;
    public String query;
    public String eid;
    public String dt;
    public String src;
    public String subSrc;
    public String cg;
}
