/*
 * Describes one video in a star's or player's video list: ids, name, category, duration, link and
 * three String-to-String maps, all behind plain accessors. It is Serializable so lists of it in
 * PlayerVideosModel and StarWorksListModel serialize with their owners.
 */
package com.letv.search.plugin.detail.model;

import java.io.Serializable;
import java.util.HashMap;

public class StarVideoInfoModel implements Serializable {

	private static final long serialVersionUID = 7104054262421390644L;
	private String category;
	/**
	 * duration is kept as text, so any numeric handling is up to the caller and no unit is fixed
	 * here.
	 */
	private String duration;
	/**
	 * The three maps are returned as the very instances set, so edits through a getter change this
	 * video; each is null until set.
	 */
	private HashMap<String, String> images;
	private String mid;
	private String name;
	private HashMap<String, String> payPlatform;
	private HashMap<String, String> pushFlag;
	private String url;
	private String vid;

	public String getCategory() {
		return this.category;
	}

	public String getDuration() {
		return this.duration;
	}

	public HashMap<String, String> getImages() {
		return this.images;
	}

	public String getMid() {
		return this.mid;
	}

	public String getName() {
		return this.name;
	}

	public HashMap<String, String> getPayPlatform() {
		return this.payPlatform;
	}

	public HashMap<String, String> getPushFlag() {
		return this.pushFlag;
	}

	public String getUrl() {
		return this.url;
	}

	public String getVid() {
		return this.vid;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setImages(HashMap<String, String> images) {
		this.images = images;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPayPlatform(HashMap<String, String> payPlatform) {
		this.payPlatform = payPlatform;
	}

	public void setPushFlag(HashMap<String, String> pushFlag) {
		this.pushFlag = pushFlag;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

}
