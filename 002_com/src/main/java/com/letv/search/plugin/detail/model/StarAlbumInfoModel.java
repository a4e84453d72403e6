/*
 * Describes one album among a star's works: id, name, source, type, site ids and two
 * String-to-String maps, all as Serializable fields with plain accessors. StarWorksListModel holds
 * lists of it, so it must stay Serializable for that list to serialize.
 */
package com.letv.search.plugin.detail.model;

import java.io.Serializable;
import java.util.HashMap;

public class StarAlbumInfoModel implements Serializable {

	private static final long serialVersionUID = 3917450811148240453L;
	private String aid;
	/**
	 * Both maps are returned as the same instance that was set, so a caller editing them edits
	 * this album; they are null until set.
	 */
	private HashMap<String, String> images;
	private String name;
	private HashMap<String, String> pushFlag;
	private String src;
	private String videoType;
	private String websiteIds;

	public String getAid() {
		return this.aid;
	}

	public HashMap<String, String> getImages() {
		return this.images;
	}

	public String getName() {
		return this.name;
	}

	public HashMap<String, String> getPushFlag() {
		return this.pushFlag;
	}

	public String getSrc() {
		return this.src;
	}

	public String getVideoType() {
		return this.videoType;
	}

	public String getWebsiteIds() {
		return this.websiteIds;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public void setImages(HashMap<String, String> images) {
		this.images = images;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPushFlag(HashMap<String, String> pushFlag) {
		this.pushFlag = pushFlag;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}

	public void setWebsiteIds(String websiteIds) {
		this.websiteIds = websiteIds;
	}

}
