/*
 * Carries an album's jump details and its list of AlbumJumpInfo entries as Serializable
 * getter/setter properties. Every field is a boxed type or reference, so each getter returns null
 * until its setter is called.
 */
package com.letv.tv.model;

import java.io.Serializable;
import java.util.List;

/**
 * 媒资信息
 */
public class AlbumJumpDetailSrc implements Serializable {
    /** serialVersionUID*/
    private static final long serialVersionUID = 1L;
    /** 专辑ID*/
    private Long aid;
    /** 站点*/
    private String site;
    /** 媒资专辑ID*/
    private Long vrsAid;
    /** 是否结束*/
    private String isEnd;
    /** 类型*/
    private String dataType;
    /** 集数*/
    private Integer episodes;
    /** 当前集数*/
    private Integer nowEpisodes;
    /** 是否是tv*/
    private Integer isTv;
    /** 媒资列表*/
    private List<AlbumJumpInfo> videoList;
    /** 媒资状态*/
    private Integer episodeStatus;
    
    
    
    public Integer getEpisodeStatus() {
		return episodeStatus;
	}

	public void setEpisodeStatus(Integer episodeStatus) {
		this.episodeStatus = episodeStatus;
	}

	public Long getAid() {
        return aid;
    }

    public void setAid(Long aid) {
        this.aid = aid;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public Long getVrsAid() {
        return vrsAid;
    }

    public void setVrsAid(Long vrsAid) {
        this.vrsAid = vrsAid;
    }

    /**
     * isEnd is a String here rather than the boolean used by AlbumInfo.end, so callers compare its
     * text instead of testing it directly.
     */
    public String getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public Integer getEpisodes() {
        return episodes;
    }

    public void setEpisodes(Integer episodes) {
        this.episodes = episodes;
    }

    public Integer getNowEpisodes() {
        return nowEpisodes;
    }

    public void setNowEpisodes(Integer nowEpisodes) {
        this.nowEpisodes = nowEpisodes;
    }

    /**
     * Returns the stored list itself, so changes a caller makes through it show up in this object.
     * Serializing this object also serializes the list and each AlbumJumpInfo in it, which fails
     * if any of them is not Serializable.
     */
    public List<AlbumJumpInfo> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<AlbumJumpInfo> videoList) {
        this.videoList = videoList;
    }

    public Integer getIsTv() {
        return isTv;
    }

    public void setIsTv(Integer isTv) {
        this.isTv = isTv;
    }

}
