/*
 * Gathers what a sports item needs for playback: ids, titles, a live or replay URL, play and
 * source types, and two int arrays of payment flags. It is a plain holder with no logic, so every
 * rule in the field comments is for callers to apply. Nothing here validates a code or fills in a
 * default.
 */
package com.letv.leso.common.detail.model;

public class SportPlayModel {
	/**
     * 是否收费 0：不收费 1：不收费 ，其他异常情况均默认为收费
     */
    private String liveTypeSyn;
    /**
     * Kept as a String, so the listed codes are matched as text, for example
     * "0".equals(liveTypeSyn). That form also gives false rather than an exception when the field
     * is null.
     */
    private String sportName;
    /**
     * 昨天精华预告视频。
     */
    private String preVid;
    /**
     * sportTitle含有预告标识时为预告视频
     */
    private String sportTitle;
    /**
     * 比赛平台
     */
    private String platForm;
    /**
     * 直播播放弹幕2，普通0
     */
    private int sportLivePlayType;
    
    /**
     * 体育直播id
     */
    private String sportId;
    
    /**
     * 体育直播类型-1：常规直播   1：无人机 5：小蚂蜂
     */
    private int sportType;
    
    /**
     * 体育直播播放地址转码
     */
    private String url;
    
    private String vid;
    private String playUrl;
    private String recordingId;
    /**
     * 体育视频是否免费，-1:表示收费；1:表示免费。
     */
    private int[] splatids;
    /**
     * 体育视频是否会员可观看，-1:不可观看！2：可观看(split by ',' ,format eg:3,4)
     */
    private int[] paySplatids;

    public String getLiveTypeSyn() {
        return liveTypeSyn;
    }

    public void setLiveTypeSyn(String liveTypeSyn) {
        this.liveTypeSyn = liveTypeSyn;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public String getPreVid() {
        return preVid;
    }

    public void setPreVid(String preVid) {
        this.preVid = preVid;
    }

    public String getSportTitle() {
        return sportTitle;
    }

    public void setSportTitle(String sportTitle) {
        this.sportTitle = sportTitle;
    }

    public String getPlatForm() {
        return platForm;
    }

    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    public int getSportLivePlayType() {
        return sportLivePlayType;
    }

    public void setSportLivePlayType(int sportLivePlayType) {
        this.sportLivePlayType = sportLivePlayType;
    }

    /**
     * A new instance returns 0 here until setSportType is called, and 0 is not among the codes
     * listed on the field.
     */
    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
    
    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getRecordingId() {
        return recordingId;
    }

    public void setRecordingId(String recordingId) {
        this.recordingId = recordingId;
    }

    /**
     * Returns the stored array itself, so writing to an element through the result changes this
     * model; the same holds for the setter and for paySplatids.
     */
    public int[] getSplatids() {
        return splatids;
    }

    public void setSplatids(int[] splatids) {
        this.splatids = splatids;
    }

    /**
     * Holds values that are already ints; nothing here splits a comma-separated string, so any
     * splitting has to happen before setPaySplatids.
     */
    public int[] getPaySplatids() {
        return paySplatids;
    }

    public void setPaySplatids(int[] paySplatids) {
        this.paySplatids = paySplatids;
    }

    
}
