/*
 * Holds app configuration values: domain and IP strings for the common, static and download hosts,
 * a search config kept as JSON text, and nullable Boolean switches for ads and danmaku. Setters
 * only store what they are given, and nothing here validates or derives a value. Getters return
 * exactly what was last set, or null.
 */
package com.letv.tv.lib.model;

import com.alibaba.fastjson.JSONObject;

public class AppConfigModel {
	/**
	 * Each domain is a single string, and no URL format is checked or enforced.
	 */
	private String commonDomain;
	private String commonStaticDomain;
	private String commonG3DownloadDomain;
	
	/**
	 * The IP lists are kept as one string each; this class does not split or parse them.
	 */
	private String commonIps;
	private String commonStaticIps;
	private String commonG3DownloadIps;
	
	/**
	 * Filled only through setSearchConfig(JSONObject), so it holds serialized JSON text rather
	 * than an object.
	 */
	private String searchConfig;

	public String getCommonDomain() {
		return commonDomain;
	}

	public void setCommonDomain(String commonDomain) {
		this.commonDomain = commonDomain;
	}

	
	public String getCommonStaticDomain() {
		return commonStaticDomain;
	}

	
	public void setCommonStaticDomain(String commonStaticDomain) {
		this.commonStaticDomain = commonStaticDomain;
	}

	
	public String getCommonIps() {
		return commonIps;
	}

	
	public void setCommonIps(String commonIps) {
		this.commonIps = commonIps;
	}

	
	public String getCommonStaticIps() {
		return commonStaticIps;
	}

	
	public void setCommonStaticIps(String commonStaticIps) {
		this.commonStaticIps = commonStaticIps;
	}

	
	public String getCommonG3DownloadDomain() {
		return commonG3DownloadDomain;
	}

	
	public void setCommonG3DownloadDomain(String commonG3DownloadDomain) {
		this.commonG3DownloadDomain = commonG3DownloadDomain;
	}

	
	public String getCommonG3DownloadIps() {
		return commonG3DownloadIps;
	}

	
	public void setCommonG3DownloadIps(String commonG3DownloadIps) {
		this.commonG3DownloadIps = commonG3DownloadIps;
	}
	
	/**
	 * These Booleans are boxed and stay null until they are set. A caller that unboxes one, as in
	 * if (model.getSupportAd()), throws NullPointerException when the flag was never supplied.
	 */
	private Boolean supportAdGoods;
	private Boolean supportAd;
	private Boolean supportAdVJJ;
	
	private Boolean supportPlayDanmaku;
	private Boolean supportLiveDanmaku;
	private Boolean supportVoiceDanmu;

	public Boolean isSupportAdGoods() {
		return supportAdGoods;
	}
	
	public Boolean isSupportAdVJJ() {
		return supportAdVJJ;
	}

	public void setSupportAdGoods(Boolean supportAdGoods) {
		this.supportAdGoods = supportAdGoods;
	}

	public Boolean getSupportAd() {
		return supportAd;
	}

	public void setSupportAd(Boolean supportAd) {
		this.supportAd = supportAd;
	}

	public String getSearchConfig() {
		return searchConfig;
	}

	/**
	 * Serializes the object with fastjson's toJSONString and keeps only the resulting string. A
	 * null argument leaves any earlier value in place rather than clearing it.
	 */
	public void setSearchConfig(JSONObject searchConfig) {
		if (searchConfig != null) {
			this.searchConfig = searchConfig.toJSONString();
		}
	}

	public Boolean getSupportPlayDanmaku() {
		return supportPlayDanmaku;
	}

	public void setSupportPlayDanmaku(Boolean supportPlayDanmaku) {
		this.supportPlayDanmaku = supportPlayDanmaku;
	}

	public Boolean getSupportLiveDanmaku() {
		return supportLiveDanmaku;
	}

	public void setSupportLiveDanmaku(Boolean supportLiveDanmaku) {
		this.supportLiveDanmaku = supportLiveDanmaku;
	}

	public Boolean getSupportVoiceDanmu() {
		return supportVoiceDanmu;
	}

	public void setSupportVoiceDanmu(Boolean supportVoiceDanmu) {
		this.supportVoiceDanmu = supportVoiceDanmu;
	}
}
