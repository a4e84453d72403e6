/*
 * Plain mutable bean holding one video item's identifiers and display text as strings, plus an
 * integer data type. It has no logic beyond paired getters and setters, so each value is exactly
 * what the last setter stored.
 */
package com.letv.search.plugin.http.model.search;

public class HeadTail3 {
    /**
     * No field has an initializer, so until set every string property reads as null and dataType
     * reads as 0.
     */
    private String videoId;
    private String vid;
    /**
     * Duration and episodes are kept as strings, so any numeric use needs parsing first.
     */
    private String duration;
    private String superScript;
    private int dataType;
    private String name;
    private String subName;
    private String websiteId;
    private String episodes;
    public int getDataType() {
        return dataType;
    }
    public String getDuration() {
        return duration;
    }
    public String getEpisodes() {
        return episodes;
    }
    public String getName() {
        return name;
    }
    public String getSubName() {
        return subName;
    }
    public String getSuperScript() {
        return superScript;
    }
    public String getVid() {
        return vid;
    }
    public String getVideoId() {
        return videoId;
    }
    public String getWebsiteId() {
        return websiteId;
    }
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
    public void setDuration(String duration) {
        this.duration = duration;
    }
    public void setEpisodes(String episodes) {
        this.episodes = episodes;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setSubName(String subName) {
        this.subName = subName;
    }
    public void setSuperScript(String superScript) {
        this.superScript = superScript;
    }
    public void setVid(String vid) {
        this.vid = vid;
    }
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
    public void setWebsiteId(String websiteId) {
        this.websiteId = websiteId;
    }
}
