/*
 * Describes an album to jump to as entries in a ForwardMap, so it can wrap a map received over the
 * plugin bridge through ForwardMap.parse. All fields are Strings except the category id, which is
 * kept as an Integer.
 */
package com.letv.search.core.jump.model;

import com.letv.search.core.plugin.bridge.ForwardMap;

public class AlbumJumpModel extends ForwardMap {
	private static final String KEY_ALBUM_ID         = "albumId";
	private static final String KEY_SRC              = "src";
	/**
	 * "categoryId", "subCategoryId", "src", "subSrc", "albumId" and "pushFlags" are the same key
	 * strings VideoJumpModel uses, so one map can be read as either model for those fields.
	 */
	private static final String KEY_CID              = "categoryId";
	private static final String KEY_PUSH_FLAGS       = "pushFlags";
	private static final String KEY_SUB_SRC          = "subSrc";
	private static final String KEY_SUB_CID          = "subCategoryId";
	private static final String KEY_WEBSITE_IDS      = "websiteIds";
	private static final String KEY_SERVER_EXT_MODEL = "serverExtModel";

	public String getPushFlags() {
		return getString(KEY_PUSH_FLAGS);
	}

	public void setPushFlags(String pushFlags) {
		this.put(KEY_PUSH_FLAGS, pushFlags);
	}

	public String getAlbumId() {
		return getString(KEY_ALBUM_ID);
	}

	public void setAlbumId(String albumId) {
		this.put(KEY_ALBUM_ID, albumId);
	}

	public String getSrc() {
		return getString(KEY_SRC);
	}

	public void setSrc(String src) {
		this.put(KEY_SRC, src);
	}

	/**
	 * Returns 0 when the entry is missing or not an Integer; a category id stored as a Long or
	 * String also yields 0.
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

	public String getSubSrc() {
		return getString(KEY_SUB_SRC);
	}

	public void setSubSrc(String subSrc) {
		this.put(KEY_SUB_SRC, subSrc);
	}

	public String getServerExtModel() {
		return getString(KEY_SERVER_EXT_MODEL);
	}

	public void setServerExtModel(String serverExtModel) {
		this.put(KEY_SERVER_EXT_MODEL, serverExtModel);
	}
	
	public String getWebsiteIds() {
		return getString(KEY_WEBSITE_IDS);
	}
	
	public void setWebsiteIds(String websiteIds) {
		this.put(KEY_WEBSITE_IDS, websiteIds);
	}
}
