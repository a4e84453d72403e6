/*
 * Holds one video entry of a search result as a plain bean: ids, category, duration, link, play
 * platforms, source tags, play count, release time and a push flag. Each getter and setter reads
 * or stores its field directly, with no checks, and toString joins the fields into one line for
 * logging.
 */
package com.letv.search.plugin.http.model.search;

import java.util.Map;

public class VideoResult extends BaseResult {
	private String videoId;
	private String albumId;
	/**
	 * Kept as an int, so an unset category reads as 0, while subCategoryId below is a String and
	 * reads as null when unset.
	 */
	private int categoryId;
	private String categoryName;
	private String duration;
	private String subCategoryId;
	private String subCategoryName;
	private String url;

	/**
	 * 可用的播放平台。
	 */
	private Map<String, String> playPlatform;

	/***
	 * 这个src,subsrc主要用来定义软件的来源
	 */
	private String src;
	private String subSrc;
	/**
	 * Both counters are longs and read as 0 when never set; releaseTime holds whatever number the
	 * caller stored, with no unit conversion here.
	 */
	private long playCount;
	private long releaseTime;

	private String pushFlag;

	public String getAlbumId() {
		return albumId;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getDuration() {
		return duration;
	}

	public long getPlayCount() {
		return playCount;
	}

	/**
	 * Returns the same map object that was passed to setPlayPlatform, not a copy, so changes made
	 * through either reference are visible to the other.
	 */
	public Map<String, String> getPlayPlatform() {
		return playPlatform;
	}

	public String getPushFlag() {
		return pushFlag;
	}

	public long getReleaseTime() {
		return releaseTime;
	}

	/**
	 * Overrides the BaseResult accessor so the value comes from this class's own src field, which
	 * the matching setSrc override fills.
	 */
	@Override
	public String getSrc() {
		return src;
	}

	public String getSubCategoryId() {
		return subCategoryId;
	}

	public String getSubCategoryName() {
		return subCategoryName;
	}

	@Override
	public String getSubSrc() {
		return subSrc;
	}

	public String getUrl() {
		return url;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setPlayCount(long playCount) {
		this.playCount = playCount;
	}

	public void setPlayPlatform(Map<String, String> playPlatform) {
		this.playPlatform = playPlatform;
	}

	public void setPushFlag(String pushFlag) {
		this.pushFlag = pushFlag;
	}

	public void setReleaseTime(long releaseTime) {
		this.releaseTime = releaseTime;
	}

	@Override
	public void setSrc(String src) {
		this.src = src;
	}

	public void setSubCategoryId(String subCategoryId) {
		this.subCategoryId = subCategoryId;
	}

	public void setSubCategoryName(String subCategoryName) {
		this.subCategoryName = subCategoryName;
	}

	@Override
	public void setSubSrc(String subSrc) {
		this.subSrc = subSrc;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	@Override
	public String toString() {
		return "VideoResult{" +
				"videoId='" + videoId + '\'' +
				", albumId='" + albumId + '\'' +
				", src='" + src + '\'' +
				", duration='" + duration + '\'' +
				", playPlatform=" + playPlatform +
				", url='" + url + '\'' +
				", subSrc='" + subSrc + '\'' +
				", categoryName='" + categoryName + '\'' +
				", categoryId=" + categoryId +
				", subCategoryId='" + subCategoryId + '\'' +
				", playCount=" + playCount +
				", releaseTime=" + releaseTime +
				", pushFlag='" + pushFlag + '\'' +
				'}';
	}
}
