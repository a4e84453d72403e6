/*
 * Carries watermark settings for live playback: seven image URL fields for different positions and
 * states, two durations and a percentage, all kept as Strings exactly as set. It is serializable
 * with serialVersionUID 1 and has no logic beyond its accessors.
 */
package com.letv.tv.model;

import java.io.Serializable;

public class PlayLiveWatermarkModel implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The durations are text, not numbers, so any use for timing needs the caller to parse them,
	 * and the class records no unit.
	 */
	private String disPlayDuration;
	private String hiddenDuration;
	/**
	 * The four corner URLs sit beside the liveing, playback and recorder URLs. Each one is
	 * independent of the others and may be null.
	 */
	private String leftBottomImgUrlTV;
	private String leftTopImgUrlTV;
	private String liveingImgUrlTV;
	private String playbackImgUrlTV;
	private String recorderImgUrlTV;
	private String rightBottomImgUrlTV;
	private String rightTopImgUrlTV;

	/**
	 * Also text; a null or non-numeric value reaches callers unchanged, because the setter does no
	 * check.
	 */
	private String percentage;

	public String getDisPlayDuration() {
		return disPlayDuration;
	}

	public String getHiddenDuration() {
		return hiddenDuration;
	}

	public String getLeftBottomImgUrlTV() {
		return leftBottomImgUrlTV;
	}

	public String getLeftTopImgUrlTV() {
		return leftTopImgUrlTV;
	}

	public String getLiveingImgUrlTV() {
		return liveingImgUrlTV;
	}

	public String getPercentage() {
		return percentage;
	}

	public String getPlaybackImgUrlTV() {
		return playbackImgUrlTV;
	}

	public String getRecorderImgUrlTV() {
		return recorderImgUrlTV;
	}

	public String getRightBottomImgUrlTV() {
		return rightBottomImgUrlTV;
	}

	public String getRightTopImgUrlTV() {
		return rightTopImgUrlTV;
	}

	public void setDisPlayDuration(String disPlayDuration) {
		this.disPlayDuration = disPlayDuration;
	}

	public void setHiddenDuration(String hiddenDuration) {
		this.hiddenDuration = hiddenDuration;
	}

	public void setLeftBottomImgUrlTV(String leftBottomImgUrlTV) {
		this.leftBottomImgUrlTV = leftBottomImgUrlTV;
	}

	public void setLeftTopImgUrlTV(String leftTopImgUrlTV) {
		this.leftTopImgUrlTV = leftTopImgUrlTV;
	}

	public void setLiveingImgUrlTV(String liveingImgUrlTV) {
		this.liveingImgUrlTV = liveingImgUrlTV;
	}

	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}

	public void setPlaybackImgUrlTV(String playbackImgUrlTV) {
		this.playbackImgUrlTV = playbackImgUrlTV;
	}

	public void setRecorderImgUrlTV(String recorderImgUrlTV) {
		this.recorderImgUrlTV = recorderImgUrlTV;
	}

	public void setRightBottomImgUrlTV(String rightBottomImgUrlTV) {
		this.rightBottomImgUrlTV = rightBottomImgUrlTV;
	}

	public void setRightTopImgUrlTV(String rightTopImgUrlTV) {
		this.rightTopImgUrlTV = rightTopImgUrlTV;
	}

}
