/*
 * Holds a source-switch event's session, query, event code, time and source keys only.
 */
package com.letv.search.core.bigdata.model;

public class ExternalSwitchSrcModel {
    public String pano_session_id;
    public String query;
    public String eid;
    public String dt;
    public String src;
    public String subSrc;
}
