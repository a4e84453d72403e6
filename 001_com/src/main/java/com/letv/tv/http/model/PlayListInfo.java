/*
 * Serializable data holder for one entry of a playlist: album and video identifiers, display
 * names, image, score and order, plus flags and report fields for recommended entries. It has no
 * logic; every field is set and read through plain accessors, so callers decide which fields they
 * fill.
 */
package com.letv.tv.http.model;

import java.io.Serializable;

public class PlayListInfo implements Serializable {

    /**
     * Fixed so serialized instances stay readable after fields are added or removed; changing it
     * makes earlier serialized forms fail to load.
     */
    private static final long serialVersionUID = -5146053112498134283L;

    private String albumId;

    private String albumName;

    /**
     * Integer, Float and the other boxed fields start as null and stay so unless set, so unboxing
     * them without a check can throw.
     */
    private Integer categoryId;

    private String episode;

    private String guest;

    private String img;

    private String name;

    private Integer orderInAlbum;

    private Float score;

    private String singer;

    private String subName;

    private String videoId;

    /**
     * Defaults to true, unlike is_rec, which defaults to false; an instance built without calling
     * setPositive reports true.
     */
    private boolean positive = true;

    public String getAlbumId() {
        return this.albumId;
    }

    public String getAlbumName() {
        return this.albumName;
    }

    public Integer getCategoryId() {
        return this.categoryId;
    }

    public String getEpisode() {
        return this.episode;
    }

    public String getGuest() {
        return this.guest;
    }

    public String getImg() {
        return this.img;
    }

    public String getName() {
        return this.name;
    }

    public Integer getOrderInAlbum() {
        return this.orderInAlbum;
    }

    public Float getScore() {
        return this.score;
    }

    public String getSinger() {
        return this.singer;
    }

    public String getSubName() {
        return this.subName;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public boolean isPositive() {
        return positive;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public void setGuest(String guest) {
        this.guest = guest;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderInAlbum(Integer orderInAlbum) {
        this.orderInAlbum = orderInAlbum;
    }

    public void setPositive(boolean positive) {
        this.positive = positive;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Declared after the accessors above but, like every other field here, only stored and
     * returned.
     */
    private String iconType;

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    // a recommended entry of the player's list ("guess you like") and what its click report carries
    private boolean is_rec;
    private String areaRec;
    private String bucket;
    private String reid;
    private String blockType;

    /**
     * Accessor names follow the field name as it stands, so the getter for is_rec is isIs_rec.
     */
    public boolean isIs_rec() {
        return is_rec;
    }

    public void setIs_rec(boolean is_rec) {
        this.is_rec = is_rec;
    }

    public String getAreaRec() {
        return areaRec;
    }

    public void setAreaRec(String areaRec) {
        this.areaRec = areaRec;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getReid() {
        return reid;
    }

    public void setReid(String reid) {
        this.reid = reid;
    }

    public String getBlockType() {
        return blockType;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }
}
