/*
 * Holds one record with its own episode counts and video list, through one getter and one setter
 * per field. aid, isTv and dataType are ints that read 0 until set, while vrsAid is kept
 * separately as text.
 */
package com.letv.leso.model;

import java.util.List;

public class AlbumWebSiteBean{
	private String episodes;
	private String site;
	private int isTv;
	private String isEnd;
	/**
	 * Typed as List, unlike the ArrayList in AlbumNewDataBean, so any List implementation can be
	 * stored. The reference is kept, not copied.
	 */
	private List<DetailVideoInfo> videoList;
	private int aid;
	private String nowEpisodes;
	private String vrsAid;
	private int dataType;
	
	
	public int getAid() {
		return aid;
	}
	public int getDataType() {
		return dataType;
	}
	public String getEpisodes() {
		return episodes;
	}
	public String getIsEnd() {
		return isEnd;
	}
	public int getIsTv() {
		return isTv;
	}
	public String getNowEpisodes() {
		return nowEpisodes;
	}
	public String getSite() {
		return site;
	}
	/**
	 * Returns the stored list itself, or null if it was never set.
	 */
	public List<DetailVideoInfo> getVideoList() {
		return videoList;
	}
	public String getVrsAid() {
		return vrsAid;
	}
	public void setAid(int aid) {
		this.aid = aid;
	}
	public void setDataType(int dataType) {
		this.dataType = dataType;
	}
	public void setEpisodes(String episodes) {
		this.episodes = episodes;
	}
	public void setIsEnd(String isEnd) {
		this.isEnd = isEnd;
	}
	public void setIsTv(int isTv) {
		this.isTv = isTv;
	}
	public void setNowEpisodes(String nowEpisodes) {
		this.nowEpisodes = nowEpisodes;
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
