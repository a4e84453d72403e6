/*
 * Holds per-source playback settings: a numeric id and flags, a try-see duration, a user-agent
 * string, display names, and script strings with a reload flag. Instances sit in
 * GlobalConfigListBean's videoSourceList. The class neither validates nor interprets any value; it
 * only stores and returns them.
 */
package com.letv.leso.model;

/**
 * 用户能看的全局配置
 */
public class GlobalConfigDetailBean {
	/**
	 * 源ID
	 */
	private int sourceId;
	/**
	 * 是否自动播放
	 */
	private int isAutoPlay;
	/**
	 * 是否试看节目
	 */
	private int isTrySee;
	/**
	 * 能试看的时间长度
	 */
	private int trySeeTime;
	/**
	 * 播放源的ua
	 */
	private String ua;
	/**
	 * 播放源的中文名
	 */
	private String sourceCName;
	/**
	 * 播放源的英文名
	 */
	private String sourceEName;

	public int getIsAutoPlay() {
		return isAutoPlay;
	}

	public int getIsTrySee() {
		return isTrySee;
	}

	public String getSourceCName() {
		return sourceCName;
	}

	public String getSourceEName() {
		return sourceEName;
	}

	public int getSourceId() {
		return sourceId;
	}

	public int getTrySeeTime() {
		return trySeeTime;
	}

	public String getUa() {
		return ua;
	}

	public void setIsAutoPlay(int isAutoPlay) {
		this.isAutoPlay = isAutoPlay;
	}

	public void setIsTrySee(int isTrySee) {
		this.isTrySee = isTrySee;
	}

	public void setSourceCName(String sourceCName) {
		this.sourceCName = sourceCName;
	}

	public void setSourceEName(String sourceEName) {
		this.sourceEName = sourceEName;
	}

	public void setSourceId(int sourceId) {
		this.sourceId = sourceId;
	}

	public void setTrySeeTime(int trySeeTime) {
		this.trySeeTime = trySeeTime;
	}

	public void setUa(String ua) {
		this.ua = ua;
	}

    /**
     * Script text is stored exactly as given; nothing in this class checks or runs it.
     */
    private String autoPlayJs;

    public String getAutoPlayJs() { return this.autoPlayJs; }

    public void setAutoPlayJs(String autoPlayJs) { this.autoPlayJs = autoPlayJs; }

    private String js;

    public String getJs() { return this.js; }

    public void setJs(String js) { this.js = js; }

    /**
     * An int like isAutoPlay and isTrySee, not a boolean, so callers decide which values count as
     * set; it defaults to 0 until assigned.
     */
    private int isJsDoReload;

    public int getIsJsDoReload() { return this.isJsDoReload; }

    public void setIsJsDoReload(int isJsDoReload) { this.isJsDoReload = isJsDoReload; }
}
