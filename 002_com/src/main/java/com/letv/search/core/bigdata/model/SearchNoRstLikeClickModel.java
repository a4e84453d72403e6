/*
 * Holds a no-result click event: session, query, event code, position, sub source and gid.
 */
package com.letv.search.core.bigdata.model;

public class SearchNoRstLikeClickModel {
    public String panoSessionId;
    public String query;
    public String eid;
    public String pos;
    public String sub_src;
    public String gid;
}
