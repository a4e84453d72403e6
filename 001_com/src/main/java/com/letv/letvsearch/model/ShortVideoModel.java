/*
 * A plain bean for one short-video entry: private strings for ids, names, picture, play url and
 * push flag, plus a boolean haveAlbumId, each behind a getter and setter with no logic.
 */
package com.letv.letvsearch.model;

public class ShortVideoModel {
	/**
	 * categoryId and newCategoryId are independent strings; nothing here copies or converts one
	 * into the other.
	 */
	private String categoryId;
	private String newCategoryId;
	private String nowEpisodes;
	private String playUrl;
	private String vid;
	private String videoName;
	private String videoType;
	private String aorder;
	private String albumId;
	private String pic;
	/**
	 * haveAlbumId is stored on its own and not derived from albumId: setAlbumId leaves it
	 * unchanged, so callers must set both to keep them in step, e.g. setAlbumId with an id
	 * followed by setHaveAlbumId(true).
	 */
	private boolean haveAlbumId;
	private String pushFlag;
	public String getAlbumId() {
		return albumId;
	}

	public String getAorder() {
		return aorder;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getNewCategoryId() {
		return newCategoryId;
	}

	public String getNowEpisodes() {
		return nowEpisodes;
	}

	public String getPic() {
		return pic;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public String getVid() {
		return vid;
	}

	public String getVideoName() {
		return videoName;
	}

	public String getVideoType() {
		return videoType;
	}

	public boolean isHaveAlbumId() {
		return haveAlbumId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public void setAorder(String aorder) {
		this.aorder = aorder;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setHaveAlbumId(boolean haveAlbumId) {
		this.haveAlbumId = haveAlbumId;
	}

	public void setNewCategoryId(String newCategoryId) {
		this.newCategoryId = newCategoryId;
	}

	public void setNowEpisodes(String nowEpisodes) {
		this.nowEpisodes = nowEpisodes;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}

	public String getPushFlag() {
		return pushFlag;
	}

	public void setPushFlag(String pushFlag) {
		this.pushFlag = pushFlag;
	}
	
}
