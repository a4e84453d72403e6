package com.letv.core.model;

/**
 * One entry of a rank chart.
 */
public class ChartsDetailMode {

    /**
     * Ids are kept as strings, so compare them with equals, not ==.
     */
    private String albumId;
    private String videoId;
    private String name;
    private String categoryId;
    private String img;
    private String iconType;
    private String rankTitle;
    private String subName;
    private String contentCategory;
    private String performers;
    private String areaContent;
    /**
     * publishTime is an Integer and is null when absent; unboxing it into an int then throws a
     * NullPointerException.
     */
    private Integer publishTime;
    private String markContent;
    private String vvLabel;
    private String vvContent;
    private String description;
    /**
     * The int fields (dataType, subjectType, browserType, openType) read 0 when the answer leaves
     * them out. A 0 can't be told apart from a missing value.
     */
    private int dataType;
    private String channelId;
    private String liveId;
    private int subjectType;
    private String subjectId;
    private int browserType;
    private int openType;
    private String url;
    private String labelIdToPlay;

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

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public String getRankTitle() {
        return rankTitle;
    }

    public void setRankTitle(String rankTitle) {
        this.rankTitle = rankTitle;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getContentCategory() {
        return contentCategory;
    }

    public void setContentCategory(String contentCategory) {
        this.contentCategory = contentCategory;
    }

    public String getPerformers() {
        return performers;
    }

    public void setPerformers(String performers) {
        this.performers = performers;
    }

    public String getAreaContent() {
        return areaContent;
    }

    public void setAreaContent(String areaContent) {
        this.areaContent = areaContent;
    }

    /**
     * May return null; check it before unboxing.
     */
    public Integer getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(Integer publishTime) {
        this.publishTime = publishTime;
    }

    public String getMarkContent() {
        return markContent;
    }

    public void setMarkContent(String markContent) {
        this.markContent = markContent;
    }

    public String getVvLabel() {
        return vvLabel;
    }

    public void setVvLabel(String vvLabel) {
        this.vvLabel = vvLabel;
    }

    public String getVvContent() {
        return vvContent;
    }

    public void setVvContent(String vvContent) {
        this.vvContent = vvContent;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public int getBrowserType() {
        return browserType;
    }

    public void setBrowserType(int browserType) {
        this.browserType = browserType;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLabelIdToPlay() {
        return labelIdToPlay;
    }

    public void setLabelIdToPlay(String labelIdToPlay) {
        this.labelIdToPlay = labelIdToPlay;
    }
}
