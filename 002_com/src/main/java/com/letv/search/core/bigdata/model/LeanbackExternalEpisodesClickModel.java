/*
 * Holds an episodes click: the same fields as the play click model, plus the clicked content.
 */
package com.letv.search.core.bigdata.model;

public class LeanbackExternalEpisodesClickModel {
    public String pano_session_id;
    public String query;
    public String eid;
    public String dt;
    public String src;
    public String subSrc;
    public String content;
    public String cg;
}
