package com.letv.tv.http.model;

import java.io.Serializable;

/**
 * A block of the super-play page's focus and recommendation rows: its picture and episode label, an
 * internal jump, or else the content it opens by data type (album, video or topic).
 */
public class SuperPlayItemModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String img;
    private String nowEpisode;
    /**
     * When set, the jump wins; only without it does dataType pick album, video or topic.
     */
    private String jump;
    /**
     * An int, so a missing data type reads as 0.
     */
    private int dataType;
    private String name;
    private String albumId;
    private String videoId;
    private String categoryId;
    /**
     * The topic fields apply only when dataType names a topic. subjectType reads as 0 when absent.
     */
    private String subjectId;
    private int subjectType;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getNowEpisode() {
        return nowEpisode;
    }

    public void setNowEpisode(String nowEpisode) {
        this.nowEpisode = nowEpisode;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }
}
