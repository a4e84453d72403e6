/*
 * Holds two boolean flags and two strings, singerUrl and tvLiveEName, that travel together; both
 * flags are false until set.
 */
package com.letv.letvsearch.model;

public class SkipMessModel {

	private boolean isTVLiveFlag;
	private boolean isSingerFlag;
	private String singerUrl;
	
	private String tvLiveEName;

	/**
	 * The two flags use different accessor styles, getIsTVLiveFlag versus isSingerFlag, so callers
	 * must match each exact name.
	 */
	public boolean getIsTVLiveFlag() {
		return isTVLiveFlag;
	}

	public String getSingerUrl() {
		return singerUrl;
	}

	public String getTvLiveEName() {
		return tvLiveEName;
	}

	public boolean isSingerFlag() {
		return isSingerFlag;
	}

	public void setIsTVLiveFlag(boolean isTVLiveFlag) {
		this.isTVLiveFlag = isTVLiveFlag;
	}

	public void setSingerFlag(boolean isSingerFlag) {
		this.isSingerFlag = isSingerFlag;
	}

	public void setSingerUrl(String singerUrl) {
		this.singerUrl = singerUrl;
	}

	public void setTvLiveEName(String tvLiveEName) {
		this.tvLiveEName = tvLiveEName;
	}
	
}
