/*
 * Holds a video jump's fields as entries of the inherited ForwardMap instead of in its own fields.
 * Each getter and setter pair uses the same literal key, so code holding the map reads the values
 * under those names. Category id is the only int value; the ids, names, stream fields and source
 * markers are strings.
 */
package com.letv.search.core.jump.model;

import com.letv.search.core.plugin.bridge.ForwardMap;

public class VideoJumpModel extends ForwardMap {
    private static final String KEY_ALBUM_ID = "albumId";
    private static final String KEY_CID = "categoryId";
    private static final String KEY_PUSH_FLAGS = "pushFlags";
    private static final String KEY_SRC = "src";
    private static final String KEY_STREAM_CODE = "streamCode";
    private static final String KEY_STREAM_NAME = "streamName";
    private static final String KEY_SUB_CID = "subCategoryId";
    private static final String KEY_SUB_SRC = "subSrc";
    private static final String KEY_VIDEO_ID = "videoId";
    private static final String KEY_VIDEO_NAME = "videoName";

    /**
     * The album id sits beside the video id under its own key, so a video jump can carry both.
     */
    public String getAlbumId() {
        return getString("albumId");
    }

    /**
     * 0 is passed as the default, so a missing category id reads as 0, the same as a stored 0.
     */
    public int getCategoryId() {
        return getInt("categoryId", 0);
    }

    public String getPushFlags() {
        return getString("pushFlags");
    }

    public String getSrc() {
        return getString("src");
    }

    /**
     * Stream code and stream name are separate keys; setting one leaves the other as it was.
     */
    public String getStreamCode() {
        return getString("streamCode");
    }

    public String getStreamName() {
        return getString("streamName");
    }

    public String getSubCategoryId() {
        return getString("subCategoryId");
    }

    public String getSubSrc() {
        return getString("subSrc");
    }

    public String getVideoId() {
        return getString("videoId");
    }

    public String getVideoName() {
        return getString("videoName");
    }

    public void setAlbumId(String albumId) {
        put("albumId", albumId);
    }

    public void setCategoryId(int categoryId) {
        put("categoryId", categoryId);
    }

    public void setPushFlags(String pushFlags) {
        put("pushFlags", pushFlags);
    }

    public void setSrc(String src) {
        put("src", src);
    }

    public void setStreamCode(String streamCode) {
        put("streamCode", streamCode);
    }

    public void setStreamName(String streamName) {
        put("streamName", streamName);
    }

    public void setSubCategoryId(String subCategoryId) {
        put("subCategoryId", subCategoryId);
    }

    public void setSubSrc(String subSrc) {
        put("subSrc", subSrc);
    }

    public void setVideoId(String videoId) {
        put("videoId", videoId);
    }

    public void setVideoName(String videoName) {
        put("videoName", videoName);
    }
}
