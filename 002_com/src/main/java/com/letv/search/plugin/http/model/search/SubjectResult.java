/*
 * Search result for a subject grouping: BaseResult plus album and video lists, category and
 * subcategory ids, a push flag, subject id, a play platform map and an int subject type. The video
 * list accessors override BaseResult's. Code reading the video list through BaseResult on a
 * SubjectResult therefore gets this class's field.
 */
package com.letv.search.plugin.http.model.search;

import java.util.List;
import java.util.Map;

public class SubjectResult extends BaseResult {

    private static final long serialVersionUID = -3503308503476963652L;
    private List<AlbumInfo> albumList;
    private List<VideoInfo> videoList;
    /**
     * categoryId is an int defaulting to 0, while subCategoryId is a string that stays null until
     * set.
     */
    private int categoryId;
    private String subCategoryId;
    private String pushFlag;
    private String subjectId;
    /**
     * The playPlatform map is kept by reference, and the setter does not copy it.
     */
    private Map<String, String> playPlatform;
    private int subjectType;

    public List<AlbumInfo> getAlbumList() {
        return albumList;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public Map<String, String> getPlayPlatform() {
        return playPlatform;
    }

    public String getPushFlag() {
        return pushFlag;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public int getSubjectType() {
        return subjectType;
    }

    @Override
    public List<VideoInfo> getVideoList() {
        return videoList;
    }

    public void setAlbumList(List<AlbumInfo> albumList) {
        this.albumList = albumList;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setPlayPlatform(Map<String, String> playPlatform) {
        this.playPlatform = playPlatform;
    }

    public void setPushFlag(String pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    @Override
    public void setVideoList(List<VideoInfo> videoList) {
        this.videoList = videoList;
    }
}
