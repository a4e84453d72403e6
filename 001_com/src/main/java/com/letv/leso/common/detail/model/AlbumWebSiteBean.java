/*
 * Holds one website's entry for an album as plain text fields plus that site's episode list.
 * Values go in through setters and come back through getters with no logic between them. Every
 * field is a String, including the ones that look numeric, so nothing here parses or range-checks
 * a value. A field never set reads as null.
 */
package com.letv.leso.common.detail.model;

import com.letv.search.plugin.detail.model.DetailVideoInfo;

import java.util.List;

public class AlbumWebSiteBean {
    private String aid;
    private String vrsAid;
    private String dataType;
    private String isTv;
    private String isEnd;
    private String site;
    /**
     * Stored and returned as the same list reference the caller passed, so a change made through
     * either side is visible to the other.
     */
    private List<DetailVideoInfo> videoList;
    private String episodes;
    private String nowEpisodes;
    public String getAid() {
        return aid;
    }
    public void setAid(String aid) {
        this.aid = aid;
    }
    public String getDataType() {
        return dataType;
    }
    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
    public String getSite() {
        return site;
    }
    public void setSite(String site) {
        this.site = site;
    }
    public String getIsTv() {
        return isTv;
    }
    public void setIsTv(String isTv) {
        this.isTv = isTv;
    }
    public String getIsEnd() {
        return isEnd;
    }
    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }
      
    public String getNowEpisodes() {
        return nowEpisodes;
    }
    public void setNowEpisodes(String nowEpisodes) {
        this.nowEpisodes = nowEpisodes;
    }
    public String getVrsAid() {
        return vrsAid;
    }
    public void setVrsAid(String vrsAid) {
        this.vrsAid = vrsAid;
    }
    public String getEpisodes() {
        return episodes;
    }
    public void setEpisodes(String episodes) {
        this.episodes = episodes;
    }
    public List<DetailVideoInfo> getVideoList() {
        return videoList;
    }
    public void setVideoList(List<DetailVideoInfo> videoList) {
        this.videoList = videoList;
    }
    
}
