/*
 * Describes a video to jump to as ForwardMap entries, so it can be built locally or wrap a map
 * passed over the plugin bridge through ForwardMap.parse. Only the category id is numeric; it is
 * stored as an Integer through setCategoryId. Every other field is a String read with getString,
 * which gives null for a missing entry or one of another type.
 */
package com.letv.search.core.jump.model;

import com.letv.search.core.plugin.bridge.ForwardMap;

public class VideoJumpModel extends ForwardMap {
	/**
	 * Shares its album, category and source key strings with AlbumJumpModel, so the same backing
	 * map answers both models for those fields.
	 */
	private static final String KEY_ALBUM_ID    = "albumId";
	private static final String KEY_VIDEO_ID    = "videoId";
	private static final String KEY_CID         = "categoryId";
	private static final String KEY_SUB_CID     = "subCategoryId";
	private static final String KEY_SRC         = "src";
	private static final String KEY_SUB_SRC     = "subSrc";
	private static final String KEY_VIDEO_NAME  = "videoName";
	private static final String KEY_PUSH_FLAGS  = "pushFlags";
	private static final String KEY_STREAM_CODE = "streamCode";
	private static final String KEY_STREAM_NAME = "streamName";
	
	public String getAlbumId() {
		return getString(KEY_ALBUM_ID);
	}

	public void setAlbumId(String albumId) {
		this.put(KEY_ALBUM_ID, albumId);
	}

	public String getVideoId() {
		return getString(KEY_VIDEO_ID);
	}

	public void setVideoId(String videoId) {
		this.put(KEY_VIDEO_ID, videoId);
	}

	/**
	 * Only an Integer entry is returned; for example, a map holding 5L under "categoryId" gives 0
	 * here.
	 */
	public int getCategoryId() {
		return getInt(KEY_CID, 0);
	}

	public void setCategoryId(int categoryId) {
		this.put(KEY_CID, categoryId);
	}

	public String getSubCategoryId() {
		return getString(KEY_SUB_CID);
	}

	public void setSubCategoryId(String subCategoryId) {
		this.put(KEY_SUB_CID, subCategoryId);
	}

	public String getSrc() {
		return getString(KEY_SRC);
	}

	public void setSrc(String src) {
		this.put(KEY_SRC, src);
	}

	public String getSubSrc() {
		return getString(KEY_SUB_SRC);
	}

	public void setSubSrc(String subSrc) {
		this.put(KEY_SUB_SRC, subSrc);
	}

	public String getVideoName() {
		return getString(KEY_VIDEO_NAME);
	}

	public void setVideoName(String videoName) {
		this.put(KEY_VIDEO_NAME, videoName);
	}

	public String getPushFlags() {
		return getString(KEY_PUSH_FLAGS);
	}

	public void setPushFlags(String pushFlags) {
		this.put(KEY_PUSH_FLAGS, pushFlags);
	}
	
	/**
	 * Stream code and name exist only in this model; AlbumJumpModel and TopicJumpModel have no
	 * matching keys.
	 */
	public String getStreamCode() {
		return getString(KEY_STREAM_CODE);
	}
	
	public void setStreamCode(String streamCode) {
		this.put(KEY_STREAM_CODE, streamCode);
	}
	
	public String getStreamName() {
		return getString(KEY_STREAM_NAME);
	}
	
	public void setStreamName(String streamName) {
		this.put(KEY_STREAM_NAME, streamName);
	}
}
