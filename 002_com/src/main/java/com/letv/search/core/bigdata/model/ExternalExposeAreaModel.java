/*
 * Holds an exposure event's session, query and event code, with gid, pos and title as lists rather
 * than single strings.
 */
package com.letv.search.core.bigdata.model;

import java.util.ArrayList;
import java.util.List;

public class ExternalExposeAreaModel {
    public String pano_session_id;
    public String query;
    public String eid;
    /**
     * Each list starts empty, not null, so items can be appended without a null check.
     */
    public List<String> gid = new ArrayList<String>();
    public List<String> pos = new ArrayList<String>();
    public List<String> title = new ArrayList<String>();
}
