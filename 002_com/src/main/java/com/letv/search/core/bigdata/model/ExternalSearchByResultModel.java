/*
 * Holds a search-by-result event's common values, with the album id and position.
 */
package com.letv.search.core.bigdata.model;

public class ExternalSearchByResultModel {
    public String pano_session_id;
    public String query;
    public String eid;
    public String dt;
    public String aid;
    public String pos;
}
