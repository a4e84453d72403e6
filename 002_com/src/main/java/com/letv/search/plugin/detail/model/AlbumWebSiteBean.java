/*
 * Holds the data of one alternative source for an album as private fields with plain getters and
 * setters and no logic. AlbumNewDataBean keeps one in its anotherSouce field. That bean's
 * getExternalIdFinal returns this object's external_id when the album's subSrc and defaultSubSrc
 * differ. Apart from isPay, an int that starts at 0, every field is a reference that stays null
 * until set.
 */
package com.letv.search.plugin.detail.model;

import java.util.List;
import java.util.Map;

public class AlbumWebSiteBean {
    private String aid;
    private String dataType;
    private String episodes;
    private String external_id;
    private String isEnd;
    private int isPay;
    private String isTv;
    private String nowEpisodes;
    private Map<String, String> payPlatform;
    private String site;
    /**
     * Stored and returned as the same List instance. It is declared as List here, while
     * AlbumNewDataBean uses ArrayList for its own video list.
     */
    private List<DetailVideoInfo> videoList;
    private String vrsAid;

    public String getAid() {
        return this.aid;
    }

    public String getDataType() {
        return this.dataType;
    }

    public String getEpisodes() {
        return this.episodes;
    }

    /**
     * Read by AlbumNewDataBean.getExternalIdFinal, which passes a null value here straight through
     * to its caller.
     */
    public String getExternal_id() {
        return this.external_id;
    }

    public String getIsEnd() {
        return this.isEnd;
    }

    public int getIsPay() {
        return this.isPay;
    }

    public String getIsTv() {
        return this.isTv;
    }

    public String getNowEpisodes() {
        return this.nowEpisodes;
    }

    public Map<String, String> getPayPlatform() {
        return this.payPlatform;
    }

    public String getSite() {
        return this.site;
    }

    public List<DetailVideoInfo> getVideoList() {
        return this.videoList;
    }

    public String getVrsAid() {
        return this.vrsAid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setEpisodes(String episodes) {
        this.episodes = episodes;
    }

    public void setExternal_id(String external_id) {
        this.external_id = external_id;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public void setIsTv(String isTv) {
        this.isTv = isTv;
    }

    public void setNowEpisodes(String nowEpisodes) {
        this.nowEpisodes = nowEpisodes;
    }

    public void setPayPlatform(Map<String, String> payPlatform) {
        this.payPlatform = payPlatform;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setVideoList(List<DetailVideoInfo> videoList) {
        this.videoList = videoList;
    }

    public void setVrsAid(String vrsAid) {
        this.vrsAid = vrsAid;
    }
}
