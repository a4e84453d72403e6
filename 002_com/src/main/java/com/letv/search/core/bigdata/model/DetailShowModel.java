/*
 * Public-field holder for a detail-page show event's session, query, event code, time and source
 * values.
 */
package com.letv.search.core.bigdata.model;

public class DetailShowModel {

    public String pano_session_id;
    public String query;
    public String eid;
    public String dt;
    public String src;
    public String subSrc;

}
