/*
 * Holds a source-selection event's common values and source keys; the selected content is in the
 * field concent.
 */
package com.letv.search.core.bigdata.model;

public class ExternalSrcSelectedModel {
    public String pano_session_id;
    public String query;
    public String eid;
    public String dt;
    public String src;
    public String subSrc;
    public String concent;
}
