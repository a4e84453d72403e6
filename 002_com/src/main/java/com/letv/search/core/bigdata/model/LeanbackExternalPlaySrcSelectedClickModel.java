/*
 * Holds a play-source selection: the play-source click fields plus the chosen content.
 */
package com.letv.search.core.bigdata.model;

public class LeanbackExternalPlaySrcSelectedClickModel {
    public String pano_session_id;
    public String query;
    public String eid;
    public String dt;
    public String src;
    public String subSrc;
    public String cg;

    public String content;
}
