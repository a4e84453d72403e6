/*
 * Holds one list entry as private fields with one getter and one setter per field and no other
 * logic. All fields are text except isHomemade and dataType, which are ints and read 0 until set.
 * aid is a String here, while the similarly shaped AlbumWebSiteListBean stores it as a long, so
 * moving values between the two needs conversion.
 */
package com.letv.leso.model;

/**
 * Has no constructor arguments or validation. Every String field is null until its setter is
 * called.
 */
public class AlbumNewDataListBean {
	private String name;
	private String ctime;
	private String videoTypeName;
	private String aorder;
	private String src;
	private String episodes;
	private String videoType;
	private String isDisplay;
	private String duration;
	private String releaseDate;
	private String videoPic;
	/**
	 * A primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
	 */
	private int isHomemade;
	private String aid;
	/**
	 * Kept as text here. The matching field in AlbumWebSiteListBean is an int.
	 */
	private String allowDownload;
	private String url;
	private String pushFlag;
	private String categoryName;
	private String newPushFlag;
	private String category;
	private String playCount;
	private String categoryId;
	private String tag;
	/**
	 * Also a primitive. 0 means either unset or explicitly 0.
	 */
	private int dataType;
	private String playStreams;
	private String vid;
	private String subName;
	private String mtime;
	
	/**
	 * Returns the stored string unchanged, possibly null. No numeric form is offered.
	 */
	public String getAid() {
		return aid;
	}
	public String getAllowDownload() {
		return allowDownload;
	}
	public String getAorder() {
		return aorder;
	}
	public String getCategory() {
		return category;
	}
	public String getCategoryId() {
		return categoryId;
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
	/**
	 * Duration is text here. The matching field in AlbumWebSiteListBean is a long.
	 */
	public String getDuration() {
		return duration;
	}
	public String getEpisodes() {
		return episodes;
	}
	public String getIsDisplay() {
		return isDisplay;
	}
	/**
	 * Returns 0 when setIsHomemade was never called.
	 */
	public int getIsHomemade() {
		return isHomemade;
	}
	public String getMtime() {
		return mtime;
	}
	public String getName() {
		return name;
	}
	public String getNewPushFlag() {
		return newPushFlag;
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
	 * Stores the value as given, with no trimming, parsing or null check.
	 */
	public void setAid(String aid) {
		this.aid = aid;
	}
	public void setAllowDownload(String allowDownload) {
		this.allowDownload = allowDownload;
	}
	public void setAorder(String aorder) {
		this.aorder = aorder;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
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
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public void setEpisodes(String episodes) {
		this.episodes = episodes;
	}
	public void setIsDisplay(String isDisplay) {
		this.isDisplay = isDisplay;
	}
	/**
	 * Any int is accepted. Nothing restricts it to particular values.
	 */
	public void setIsHomemade(int isHomemade) {
		this.isHomemade = isHomemade;
	}
	public void setMtime(String mtime) {
		this.mtime = mtime;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNewPushFlag(String newPushFlag) {
		this.newPushFlag = newPushFlag;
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
