/*
 * Describes a playable video and what is needed to watch it. It covers own and external ids,
 * names, images, timing limits, album and category, play type, payment flags, episode data, the
 * available streams with the selected one, and single-purchase details in a nested TvodInfo.
 * Values are read and written through plain getters and setters. Nothing is validated or derived,
 * so callers must keep related fields consistent themselves, such as curStream against streams or
 * the tips here against those in tvodInfo.
 */
package com.letv.tv.control.letv.model;

import com.letv.core.model.StreamCode;

import java.util.List;

public class VideoAuthInfo {

    private String videoId;
    private String externalVideoId;
    private String videoName;
    private String videoImg;
    /**
     * The four timing fields start at -1 instead of null, so each getter returns -1 until its
     * setter runs. Because they are boxed Integers, a setter can still store null. Unboxing that
     * null into an int throws NullPointerException, so callers comparing against -1 should check
     * for null too.
     */
    private Integer videoDuration = -1;
    private Integer tryPlayTime = -1;
    private Integer videoHeadTime = -1;
    private Integer videoTailTime = -1;
    private String albumId;
    private String externalAlbumId;
    private String albumName;
    private String albumImg;
    private String source;
    private String categoryId;
    /**
     * playType is a primitive int, so it reads 0 until set.
     */
    private int playType;
    /**
     * The four boolean flags default to false. They are read through getIs... methods rather than
     * is... methods.
     */
    private boolean isDefPreview;
    private boolean isNeedVip;
    private boolean isNeedSinglePay;
    private boolean isUnableJumpMgtvPay;
    /**
     * seriesNum is text, while episodes is a boxed Integer. Unlike the timing fields, episodes
     * starts as null, so unboxing it before it is set throws.
     */
    private String seriesNum; 
    private Integer episodes; 
    /**
     * The setter stores the given list reference and the getter returns that same reference, so
     * changes made to it elsewhere show up here. curStream is stored separately and is not checked
     * against this list.
     */
    private List<StreamCode> streams; 
    private StreamCode curStream; 

    /**
     * tvodInfo is null until setTvodInfo is called, so callers must check it before reading its
     * fields.
     */
    private TvodInfo tvodInfo;

    /**
     * tvodTip and specialTvodTip are held apart from the same-named fields inside tvodInfo;
     * setting one does not change the other.
     */
    private String tvodTip;

    private String specialTvodTip;

    /**
     * 视频激活状态
     */
    private int activeStatus;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getExternalVideoId() {
        return externalVideoId;
    }

    public void setExternalVideoId(String externalVideoId) {
        this.externalVideoId = externalVideoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    /**
     * Returns -1 if never set, or null if null was explicitly set.
     */
    public Integer getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(Integer videoDuration) {
        this.videoDuration = videoDuration;
    }

    public Integer getTryPlayTime() {
        return tryPlayTime;
    }

    public void setTryPlayTime(Integer tryPlayTime) {
        this.tryPlayTime = tryPlayTime;
    }

    public Integer getVideoHeadTime() {
        return videoHeadTime;
    }

    public void setVideoHeadTime(Integer videoHeadTime) {
        this.videoHeadTime = videoHeadTime;
    }

    public Integer getVideoTailTime() {
        return videoTailTime;
    }

    public void setVideoTailTime(Integer videoTailTime) {
        this.videoTailTime = videoTailTime;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getExternalAlbumId() {
        return externalAlbumId;
    }

    public void setExternalAlbumId(String externalAlbumId) {
        this.externalAlbumId = externalAlbumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumImg() {
        return albumImg;
    }

    public void setAlbumImg(String albumImg) {
        this.albumImg = albumImg;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public boolean getIsDefPreview() {
        return isDefPreview;
    }

    public void setIsDefPreview(boolean isDefPreview) {
        this.isDefPreview = isDefPreview;
    }

    public boolean getIsNeedVip() {
        return isNeedVip;
    }

    public void setIsNeedVip(boolean isNeedVip) {
        this.isNeedVip = isNeedVip;
    }

    public boolean getIsNeedSinglePay() {
        return isNeedSinglePay;
    }

    public void setIsNeedSinglePay(boolean isNeedSinglePay) {
        this.isNeedSinglePay = isNeedSinglePay;
    }


	public boolean getIsUnableJumpMgtvPay() {
		return isUnableJumpMgtvPay;
	}

	public void setIsUnableJumpMgtvPay(boolean isUnableJumpMgtvPay) {
		this.isUnableJumpMgtvPay = isUnableJumpMgtvPay;
	}

	public String getSeriesNum() {
        return seriesNum;
    }

    public void setSeriesNum(String seriesNum) {
        this.seriesNum = seriesNum;
    }

    public Integer getEpisodes() {
        return episodes;
    }

    public void setEpisodes(Integer episodes) {
        this.episodes = episodes;
    }

    public List<StreamCode> getStreams() {
        return streams;
    }

    public void setStreams(List<StreamCode> streams) {
        this.streams = streams;
    }

    public StreamCode getCurStream() {
        return curStream;
    }

    public void setCurStream(StreamCode curStream) {
        this.curStream = curStream;
    }

    public TvodInfo getTvodInfo() {
        return tvodInfo;
    }

    public void setTvodInfo(TvodInfo tvodInfo) {
        this.tvodInfo = tvodInfo;
    }

    /**
     * The debug string prints streams and curStream through their own toString. It leaves out
     * tvodInfo, tvodTip, specialTvodTip and activeStatus.
     */
    @Override
    public String toString() {
        return "VideoAuthInfo{" +
                "videoId='" + videoId + '\'' +
                ", externalVideoId='" + externalVideoId + '\'' +
                ", videoName='" + videoName + '\'' +
                ", videoImg='" + videoImg + '\'' +
                ", videoDuration=" + videoDuration +
                ", tryPlayTime=" + tryPlayTime +
                ", videoHeadTime=" + videoHeadTime +
                ", videoTailTime=" + videoTailTime +
                ", albumId='" + albumId + '\'' +
                ", externalAlbumId='" + externalAlbumId + '\'' +
                ", albumName='" + albumName + '\'' +
                ", albumImg='" + albumImg + '\'' +
                ", source='" + source + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", playType=" + playType +
                ", isDefPreview=" + isDefPreview +
                ", isNeedVip=" + isNeedVip +
                ", isNeedSinglePay=" + isNeedSinglePay +
                ", isUnableJumpMgtvPay=" + isUnableJumpMgtvPay +
                ", seriesNum='" + seriesNum + '\'' +
                ", episodes=" + episodes +
                ", streams=" + streams +
                ", curStream=" + curStream +
                '}';
    }

    /**
     * activeStatus is a primitive int, so it reads 0 until set.
     */
    public int getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(int activeStatus) {
        this.activeStatus = activeStatus;
    }

    public String getSpecialTvodTip() {
        return specialTvodTip;
    }

    public void setSpecialTvodTip(String specialTvodTip) {
        this.specialTvodTip = specialTvodTip;
    }

    public String getTvodTip() {
        return tvodTip;
    }

    public void setTvodTip(String tvodTip) {
        this.tvodTip = tvodTip;
    }
}
