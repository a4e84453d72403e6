/*
 * Holds one click event's session, query and event code, plus the clicked item's gid, position and
 * title.
 */
package com.letv.search.core.bigdata.model;

public class ExternalClickAreaModel {
    public String pano_session_id;
    public String query;
    public String eid;
    public String gid;
    public String pos;
    public String title;
}
