/*
 * Holds a stars click with position and title on top of the common values, source keys and cg.
 */
package com.letv.search.core.bigdata.model;

public class LeanbackExternalStarsClickModel {
    public String pano_session_id;
    public String query;
    public String eid;
    public String dt;
    public String src;
    public String subSrc;
    public String cg;

    public String pos;
    public String title;
}
