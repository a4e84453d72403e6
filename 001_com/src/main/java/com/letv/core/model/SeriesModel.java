package com.letv.core.model;

import java.util.List;

/**
 * One video (episode) of an album, as the detail and series lists carry it.
 */
public class SeriesModel {

    private String videoId;
    /**
     * Null until set. The getter returns the stored list itself, not a copy, so changes made
     * through it show here.
     */
    private List<ChargeInfoModel> chargeInfos;
    private String albumId;
    private String name;
    private String categoryId;
    private String iconType;
    private String episode;
    private String img;
    private String subName;
    private long duration;
    private String posterType;
    /** Place of the item in the variety list of the player menu (set by that list): 1 an episode, 2 a month tab. */
    private int varietyTopBottom;
    /**
     * These three stay 0 until the variety list sets them, so a 0 cannot be told apart from an
     * unset position.
     */
    private int topStartPostion;
    private int topEndPostion;
    private int bottomPostion;

    /**
     * Leaves every field at its default: null for objects, 0 for numbers, false for is_rec and
     * positive.
     */
    public SeriesModel() {
    }

    /** A topic item as a playable video: the item's id is its video id, its TV picture the image. */
    public SeriesModel(TopicItemData item) {
        // item must not be null, or this line throws NullPointerException. Only these five values
        // are copied; albumId, chargeInfos, episode and duration keep their defaults, and the
        // item's picInfo, albumId and subTitle are dropped.
        videoId = item.getId();
        categoryId = item.getCategoryId();
        name = item.getName();
        subName = item.getSubName();
        // The image is the item's tvPic, never its picInfo.
        img = item.getTvPic();
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public List<ChargeInfoModel> getChargeInfos() {
        return chargeInfos;
    }

    public void setChargeInfos(List<ChargeInfoModel> chargeInfos) {
        this.chargeInfos = chargeInfos;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /** Length in seconds. */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPosterType(String posterType) {
        this.posterType = posterType;
    }

    /**
     * Returns 0 when the variety list has not set it, which is neither an episode nor a month tab.
     */
    public int getVarietyTopBottom() {
        return varietyTopBottom;
    }

    public void setVarietyTopBottom(int varietyTopBottom) {
        this.varietyTopBottom = varietyTopBottom;
    }

    public int getTopStartPostion() {
        return topStartPostion;
    }

    public void setTopStartPostion(int topStartPostion) {
        this.topStartPostion = topStartPostion;
    }

    public int getTopEndPostion() {
        return topEndPostion;
    }

    public void setTopEndPostion(int topEndPostion) {
        this.topEndPostion = topEndPostion;
    }

    public int getBottomPostion() {
        return bottomPostion;
    }

    public void setBottomPostion(int bottomPostion) {
        this.bottomPostion = bottomPostion;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    // read by the other version's detail rows and click reports
    public String score;
    private String blocktype;
    private boolean is_rec;
    private String areaRec;
    private String bucket;
    private String reid;
    private String bigImg;
    private String db_score;
    private String videoTypeId;

    public String getBlocktype() {
        return blocktype;
    }

    public void setBlocktype(String blocktype) {
        this.blocktype = blocktype;
    }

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

    public String getBigImg() {
        return bigImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public String getDb_score() {
        return db_score;
    }

    public void setDb_score(String db_score) {
        this.db_score = db_score;
    }

    public String getVideoTypeId() {
        return videoTypeId;
    }

    public void setVideoTypeId(String videoTypeId) {
        this.videoTypeId = videoTypeId;
    }

    private String ifCharge;

    public String getIfCharge() {
        return ifCharge;
    }

    public void setIfCharge(String ifCharge) {
        this.ifCharge = ifCharge;
    }

    private String jump;
    /**
     * 0 until set, like every int field here.
     */
    private int dataType;
    private boolean positive;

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

    public boolean isPositive() {
        return positive;
    }

    public void setPositive(boolean positive) {
        this.positive = positive;
    }
}
