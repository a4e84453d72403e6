/*
 * Holds a hot-film click with the same fields as the highlights model: common values, cg, position
 * and title.
 */
package com.letv.search.core.bigdata.model;

public class LeanbackExternalHotFilmClickModel {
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
