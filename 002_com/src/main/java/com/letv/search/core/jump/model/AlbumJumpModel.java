/*
 * Keeps an album jump's fields in the key-value map inherited from ForwardMap, not in fields of
 * its own. Each getter and setter pair reads and writes the same string key, so code holding the
 * map can read the values under those keys. Category id is the only value passed as an int; every
 * other value, including website ids, is a string.
 */
package com.letv.search.core.jump.model;

import com.letv.search.core.plugin.bridge.ForwardMap;

public class AlbumJumpModel extends ForwardMap {
    private static final String KEY_ALBUM_ID = "albumId";
    private static final String KEY_CID = "categoryId";
    private static final String KEY_PUSH_FLAGS = "pushFlags";
    private static final String KEY_SERVER_EXT_MODEL = "serverExtModel";
    private static final String KEY_SRC = "src";
    private static final String KEY_SUB_CID = "subCategoryId";
    private static final String KEY_SUB_SRC = "subSrc";
    private static final String KEY_WEBSITE_ID = "websiteId";
    private static final String KEY_WEBSITE_IDS = "websiteIds";

    public String getAlbumId() {
        return getString(KEY_ALBUM_ID);
    }

    /**
     * The read passes 0 as the default, so a missing category id and a stored 0 look the same to
     * callers.
     */
    public int getCategoryId() {
        return getInt("categoryId", 0);
    }

    public String getPushFlags() {
        return getString("pushFlags");
    }

    public String getServerExtModel() {
        return getString("serverExtModel");
    }

    public String getSrc() {
        return getString("src");
    }

    public String getSubCategoryId() {
        return getString("subCategoryId");
    }

    public String getSubSrc() {
        return getString("subSrc");
    }

    public String getWebsiteId() {
        return getString("websiteId");
    }

    /**
     * Kept under its own key, separate from websiteId; setting one never changes the other.
     */
    public String getWebsiteIds() {
        return getString("websiteIds");
    }

    public void setAlbumId(String albumId) {
        put(KEY_ALBUM_ID, albumId);
    }

    public void setCategoryId(int categoryId) {
        put("categoryId", categoryId);
    }

    public void setPushFlags(String pushFlags) {
        put("pushFlags", pushFlags);
    }

    /**
     * Stores the server extension as the caller's string, and nothing here parses it.
     */
    public void setServerExtModel(String value) {
        put("serverExtModel", value);
    }

    public void setSrc(String src) {
        put("src", src);
    }

    public void setSubCategoryId(String subCategoryId) {
        put("subCategoryId", subCategoryId);
    }

    public void setSubSrc(String subSrc) {
        put("subSrc", subSrc);
    }

    public void setWebsiteId(String websiteId) {
        put("websiteId", websiteId);
    }

    public void setWebsiteIds(String websiteIds) {
        put("websiteIds", websiteIds);
    }
}
