/*
 * Holds a user-agent string and, beside it, the list of per-source settings; both are null until
 * set.
 */
package com.letv.leso.model;

import java.util.ArrayList;

public class GlobalConfigListBean {
	/**
	 * ua，userAgent
	 */
	private String ua;
	/**
	 * 用户能播放的视频源列表
	 */
	private ArrayList<GlobalConfigDetailBean> videoSourceList;

	public String getUa() {
		return ua;
	}

	public ArrayList<GlobalConfigDetailBean> getVideoSourceList() {
		return videoSourceList;
	}

	public void setUa(String ua) {
		this.ua = ua;
	}

	/**
	 * Keeps the given list reference, so later changes to that list show through.
	 */
	public void setVideoSourceList(ArrayList<GlobalConfigDetailBean> videoSourceList) {
		this.videoSourceList = videoSourceList;
	}

}
