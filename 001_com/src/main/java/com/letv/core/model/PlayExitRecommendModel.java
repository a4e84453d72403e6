package com.letv.core.model;

/**
 * A video recommended when play ends.
 */
public class PlayExitRecommendModel {

    /**
     * Ids are kept as strings, so compare them with equals.
     */
    private String albumId;
    private String videoId;
    private String name;
    private String subName;
    private String categoryId;
    private String iconType;
    private String img;
    /**
     * Kept as the answer's text and not interpreted here.
     */
    private String jump;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    /**
     * action, reid, areaRec and bucket are kept exactly as the answer gives them and are not
     * interpreted here.
     */
    private String action;

    private String reid;

    private String areaRec;

    private String bucket;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getReid() {
        return reid;
    }

    public void setReid(String reid) {
        this.reid = reid;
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

    // the older exit page's entries: their kind, report code and, for a game, what it shows and opens
    private int dataType;
    /**
     * dataType and type read 0 when absent, and a 0 can't be told apart from a missing value.
     */
    private String exposure;
    private int type;
    private String value;
    private String icon;
    private String subTitle;
    /**
     * A string, not a number, so parse it before comparing or sorting.
     */
    private String downloadCount;
    /**
     * Null when the answer has no accessories.
     */
    private java.util.List<String> accessories;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getExposure() {
        return exposure;
    }

    public void setExposure(String exposure) {
        this.exposure = exposure;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
    }

    public java.util.List<String> getAccessories() {
        return accessories;
    }

    public void setAccessories(java.util.List<String> accessories) {
        this.accessories = accessories;
    }
}
