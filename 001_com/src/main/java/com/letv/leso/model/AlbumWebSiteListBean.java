/*
 * Holds one list entry as private fields with paired getters and setters and no other behaviour.
 * Compared with AlbumNewDataListBean, several fields carry numeric types here: aid and duration
 * are long, and category, allowDownload and isDisplay are int. Those numbers read 0 until set,
 * while every String field reads null.
 */
package com.letv.leso.model;

/**
 * No constructor logic. A fresh instance has all numeric fields at 0 and all text fields null.
 */
public class AlbumWebSiteListBean {
	private String name;
	private String ctime;
	private String videoTypeName;
	private String aorder;
	private String src;
	private String videoType;
	/**
	 * A long, so arithmetic needs no parsing. An unset duration reads 0.
	 */
	private long duration;
	private String dayCount;
	private String releaseDate;
	private String videoPic;
	private int isHomemade;
	/**
	 * A long here, whereas AlbumNewDataListBean keeps aid as a String, so converting between them
	 * needs parsing or formatting.
	 */
	private long aid;
	private int allowDownload;
	private String url;
	/**
	 * An int code, while categoryName keeps the text separately. Nothing keeps the two consistent.
	 */
	private int category;
	private String playCount;
	private String categoryName;
	private int dataType;
	private String playStreams;
	private String vid;
	private String subName;
	private String mtime;
	private String pushFlag;
	private String tag;
	private int isDisplay;
	
	/**
	 * Returns 0 when setAid was never called, which cannot be told apart from an explicit 0.
	 */
	public long getAid() {
		return aid;
	}
	public int getAllowDownload() {
		return allowDownload;
	}
	public String getAorder() {
		return aorder;
	}
	public int getCategory() {
		return category;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public String getCtime() {
		return ctime;
	}
	public int getDataType() {
		return dataType;
	}
	public String getDayCount() {
		return dayCount;
	}
	/**
	 * Returns the raw long with no unit conversion.
	 */
	public long getDuration() {
		return duration;
	}
	public int getIsDisplay() {
		return isDisplay;
	}
	public int getIsHomemade() {
		return isHomemade;
	}
	public String getMtime() {
		return mtime;
	}
	public String getName() {
		return name;
	}
	public String getPlayCount() {
		return playCount;
	}
	public String getPlayStreams() {
		return playStreams;
	}
	public String getPushFlag() {
		return pushFlag;
	}
	public String getReleaseDate() {
		return releaseDate;
	}
	public String getSrc() {
		return src;
	}
	public String getSubName() {
		return subName;
	}
	public String getTag() {
		return tag;
	}
	public String getUrl() {
		return url;
	}
	public String getVid() {
		return vid;
	}
	public String getVideoPic() {
		return videoPic;
	}
	public String getVideoType() {
		return videoType;
	}
	public String getVideoTypeName() {
		return videoTypeName;
	}
	/**
	 * Accepts any long, including 0 and negatives.
	 */
	public void setAid(long aid) {
		this.aid = aid;
	}
	public void setAllowDownload(int allowDownload) {
		this.allowDownload = allowDownload;
	}
	public void setAorder(String aorder) {
		this.aorder = aorder;
	}
	public void setCategory(int category) {
		this.category = category;
	}
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public void setDataType(int dataType) {
		this.dataType = dataType;
	}
	public void setDayCount(String dayCount) {
		this.dayCount = dayCount;
	}
	public void setDuration(long duration) {
		this.duration = duration;
	}
	/**
	 * Stores any int. No check limits it to particular values.
	 */
	public void setIsDisplay(int isDisplay) {
		this.isDisplay = isDisplay;
	}
	public void setIsHomemade(int isHomemade) {
		this.isHomemade = isHomemade;
	}
	public void setMtime(String mtime) {
		this.mtime = mtime;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPlayCount(String playCount) {
		this.playCount = playCount;
	}
	public void setPlayStreams(String playStreams) {
		this.playStreams = playStreams;
	}
	public void setPushFlag(String pushFlag) {
		this.pushFlag = pushFlag;
	}
	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}
	public void setSrc(String src) {
		this.src = src;
	}
	public void setSubName(String subName) {
		this.subName = subName;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public void setVid(String vid) {
		this.vid = vid;
	}
	public void setVideoPic(String videoPic) {
		this.videoPic = videoPic;
	}
	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}
	/**
	 * Overwrites the previous value. Null is accepted and returned later by getVideoTypeName.
	 */
	public void setVideoTypeName(String videoTypeName) {
		this.videoTypeName = videoTypeName;
	}

}
