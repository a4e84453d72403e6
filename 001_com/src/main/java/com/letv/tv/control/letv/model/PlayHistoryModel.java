/*
 * Plain data holder for one play-history record: album, video and category IDs, episode number,
 * play position, duration and stream code and name. It is what LetvPlayerHistoryGetRequest parses
 * a single play-log response into. All fields are unset until JSON parsing or a setter fills them,
 * and getPlayTime is the only accessor that changes state.
 */
package com.letv.tv.control.letv.model;

public class PlayHistoryModel {

    private String iptvAlbumId;

    private String externalVideoId;

    private String externalAlbumId;

    private String sourceType;

    private String videoInfoId;

    private String seriesNum;

    private String categoryId;

    /**
     * Boxed, so it stays null when the response has no playTime, unlike duration, which defaults
     * to 0.
     */
    private Long playTime;

    private long duration;

    private String streamCode;

    private String streamName;

    public String getIptvAlbumId() {
        return iptvAlbumId;
    }

    public void setIptvAlbumId(String iptvAlbumId) {
        this.iptvAlbumId = iptvAlbumId;
    }

    public String getExternalVideoId() {
        return externalVideoId;
    }

    public void setExternalVideoId(String externalVideoId) {
        this.externalVideoId = externalVideoId;
    }

    public String getExternalAlbumId() {
        return externalAlbumId;
    }

    public void setExternalAlbumId(String externalAlbumId) {
        this.externalAlbumId = externalAlbumId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getVideoInfoId() {
        return videoInfoId;
    }

    public void setVideoInfoId(String videoInfoId) {
        this.videoInfoId = videoInfoId;
    }

    public String getSeriesNum() {
        return seriesNum;
    }

    public void setSeriesNum(String seriesNum) {
        this.seriesNum = seriesNum;
    }

    /**
     * A null play time is replaced by 0L and stored back, so callers never have to unbox a null.
     * After the first call, toString also shows 0 rather than null.
     */
    public Long getPlayTime() {
        if (playTime == null) {
            playTime = 0L;
        }
        return playTime;
    }

    public void setPlayTime(Long playTime) {
        this.playTime = playTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getStreamCode() {
        return streamCode;
    }

    public void setStreamCode(String streamCode) {
        this.streamCode = streamCode;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    @Override
    public String toString() {
        // Reads the playTime field directly, so it prints null if getPlayTime has not been called
        // and no value was set.
        return "PlayHistoryModel{" +
                "iptvAlbumId='" + iptvAlbumId + '\'' + ", externalVideoId='" + externalVideoId + '\'' +
                ", externalAlbumId='" + externalAlbumId + '\'' + ", sourceType='" + sourceType + '\'' +
                ", videoInfoId='" + videoInfoId + '\'' + ", seriesNum='" + seriesNum + '\'' +
                ", playTime=" + playTime + ", duration=" + duration + ", streamCode='" + streamCode + '\'' +
                ", streamName='" + streamName + '\'' +
                '}';
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
