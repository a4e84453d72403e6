/*
 * Plain mutable bean of eleven String fields, each written and read directly by its setter and
 * getter with no parsing or checks. Unlike the star models it is not Serializable. playTime and
 * seekTime are Strings, so any position arithmetic needs the caller to parse them first, and a
 * null or non-numeric value must be handled there.
 */
package com.letv.leso.model;

/**
 * 
 * @description 电台的详细信息bean
 *
 */
public class TVDetailPageBean {
	
	private String id;//电台id
	private String name;//电台名字
	private String title;//电台开始时间
	private String channelname;//频道名字
	/**
	 * Stored as a String with no tie to vid or id in this class; each must be set separately.
	 */
	private String aid;
	private String type;//播放的类型
	private String playTime;//点播时播放的进度
	private String seekTime;//时移播放的进度
	private String vid;
	/**
	 * liveUrl and vodUrl are independent fields; setting one leaves the other unchanged, so both
	 * may hold values at once.
	 */
	private String liveUrl;
	private String vodUrl;
	
	
	public String getAid() {
		return aid;
	}
	public String getChannelname() {
		return channelname;
	}
	public String getId() {
		return id;
	}
	public String getLiveUrl() {
		return liveUrl;
	}
	public String getName() {
		return name;
	}
	public String getPlayTime() {
		return playTime;
	}
	public String getSeekTime() {
		return seekTime;
	}
	public String getTitle() {
		return title;
	}
	public String getType() {
		return type;
	}
	public String getVid() {
		return vid;
	}
	public String getVodUrl() {
		return vodUrl;
	}
	public void setAid(String aid) {
		this.aid = aid;
	}
	public void setChannelname(String channelname) {
		this.channelname = channelname;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPlayTime(String playTime) {
		this.playTime = playTime;
	}
	public void setSeekTime(String seekTime) {
		this.seekTime = seekTime;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setVid(String vid) {
		this.vid = vid;
	}
	public void setVodUrl(String vodUrl) {
		this.vodUrl = vodUrl;
	}
}
