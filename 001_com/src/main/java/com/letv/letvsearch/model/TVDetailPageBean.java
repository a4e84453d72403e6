/*
 * Mutable bean of string fields: ids, type, timing values, names, channel name and two URLs. Plain
 * getters and setters expose them with no checks or derived values, and every field stays null
 * until its setter runs.
 */
package com.letv.letvsearch.model;

public class TVDetailPageBean {
	private String aid ;
	private String vid ;
	private String id ;
	private String type ;
	private String playTime ;
	private String seekTime ;
	private String title ;
	private String name ;
	private String channelname;
	
	/**
	 * The live and on-demand URLs are kept apart; nothing here chooses between them or requires
	 * either to be set.
	 */
	private String liveUrl ;
	
	private String vodUrl ;
	
	
	
	/**
	 * The no-argument constructor leaves every field null, so tools that need such a constructor
	 * can create the bean and fill it through the setters.
	 */
	public TVDetailPageBean() {
	}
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
