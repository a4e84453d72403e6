/*
 * Holds an episode-area click's common values, the clicked content, its sub source and the video
 * id.
 */
package com.letv.search.core.bigdata.model;

public class ExternalEpisodeAreaModel {
    public String pano_session_id;
    public String query;
    public String eid;
    public String dt;
    public String content;
    public String subSrc;
    public String vid;
}
