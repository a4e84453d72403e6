/*
 * Mutable data holder for one video's playback details: ids of the video and its album, the list
 * of streams and the current stream, head and tail times, and pricing, purchase and trial-play
 * fields. Each private field is read and written through a plain getter and setter that store and
 * return the value as given, with no validation and no checks across fields. Whoever fills the
 * bean is responsible for keeping related fields consistent. The only derived results are
 * getDurationInteger, which parses the text duration, and toString, which prints most fields for
 * logging.
 */
package com.letv.tv.component.model;

import com.letv.core.model.ChargeInfoModel;
import com.letv.core.model.StreamCode;

import java.util.List;

public class LetvVideoInfoBean {
    /**
     * Duration is kept as text; getDurationInteger gives its numeric form, or -1 when the text
     * does not parse.
     */
    private String duration;
    /**
     * The stream name and its rate are held apart, and setting one never updates the other, so a
     * caller that switches streams has to set both to keep them matching.
     */
    private String currentStream;
    private int currentStreamKps;
    private String hasBelow;
    private String tipMsg;
    private String showName;
    /**
     * Head and tail times are plain ints with no check against duration or against each other.
     */
    private int videoHeadTime;
    private int videoTailTime;
    /**
     * Null until setStreams is called; the setter keeps the caller's list reference, so later
     * changes to that list show through getStreams.
     */
    private List<StreamCode> streams;
    /**
     * Like every other int field here, this stays 0 until its setter runs, so an unset value reads
     * the same as a stored 0.
     */
    private int categoryId;
    private String episode;
    private String albumId;
    private String albumName;
    private String videoId;
    private boolean positive;//视频正片或者预告片
    /**
     * Set independently of streams; nothing here checks that it is one of the listed streams.
     */
    private StreamCode freeStream;
    private String ifCharge;// 判断此视频是否收费
    /**
     * Both prices are kept as strings and are never parsed or compared in this class.
     */
    private String price;
    /**
     * Stays 0 until setPlayEndTime is called.
     */
    private long playEndTime;
    private String curPrice;
    private String poster;
    private int expiredTime;// 过期时间点
    private int payType;
    private String playFloatAd;
    /**
     * Null until set, and stored by reference like streams, so edits to the caller's list are
     * visible here.
     */
    private List<ChargeInfoModel> chargeInfos;
    private String tvodTip;
    /**
     * Stored as an int, not a boolean; the class gives no meaning to its values.
     */
    private int isBuy;
    private String srcType;
    private String jump;
    private int vip;

	private int activeStatus;
	private String playUrl;
    private int playType;
    private int chargeType;
    /**
     * 试看时间，未设置时为 -1
     */
    private long tryPlayTime = -1L;
    /**
     * 试看提示文字
     */
    private String tryPlayTipMsg;

    private String specialTvodTip;

    private LeAlbumDetailTvodModel albumDetailTvodDto;

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public List<ChargeInfoModel> getChargeInfos() {
        return chargeInfos;
    }

    public void setChargeInfos(List<ChargeInfoModel> chargeInfos) {
        this.chargeInfos = chargeInfos;
    }

    public String getTvodTip() {
        return tvodTip;
    }

    public void setTvodTip(String tvodTip) {
        this.tvodTip = tvodTip;
    }

    public LeAlbumDetailTvodModel getAlbumDetailTvodDto() {
        return albumDetailTvodDto;
    }

    public void setAlbumDetailTvodDto(LeAlbumDetailTvodModel albumDetailTvodDto) {
        this.albumDetailTvodDto = albumDetailTvodDto;
    }

    public StreamCode getFreeStream() {
        return freeStream;
    }

    public void setFreeStream(StreamCode freeStream) {
        this.freeStream = freeStream;
    }

    public boolean isPositive() {
        return positive;
    }

    public void setPositive(boolean positive) {
        this.positive = positive;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }


    public String getAlbumName() {
        return albumName;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public List<StreamCode> getStreams() {
        return streams;
    }

    public void setStreams(List<StreamCode> streams) {
        this.streams = streams;
    }

    public String getTryPlayTipMsg() {
        return tryPlayTipMsg;
    }

    public void setTryPlayTipMsg(String tryPlayTipMsg) {
        this.tryPlayTipMsg = tryPlayTipMsg;
    }

    /**
     * Returns -1 until setTryPlayTime is called, which lets callers tell an unset trial time apart
     * from a stored 0.
     */
    public long getTryPlayTime() {
        return tryPlayTime;
    }

    public void setTryPlayTime(long tryPlayTime) {
        this.tryPlayTime = tryPlayTime;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public int getChargeType() {
        return chargeType;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public int getVideoHeadTime() {
        return videoHeadTime;
    }

    public void setVideoHeadTime(int videoHeadTime) {
        this.videoHeadTime = videoHeadTime;
    }

    public int getVideoTailTime() {
        return videoTailTime;
    }

    public void setVideoTailTime(int videoTailTime) {
        this.videoTailTime = videoTailTime;
    }

    /**
     * Returns the raw text, which may be null; getDurationInteger gives the number.
     */
    public String getDuration() {
        return duration;
    }

    /**
     * 将 duration 解析为整数，无法解析时返回 -1
     */
    public int getDurationInteger() {
        // Starts at the fallback -1 and is overwritten only when parsing succeeds, so "120" gives
        // 120.
        int dialogType = -1;
        try {
            // Integer.parseInt throws NumberFormatException for null, for text such as "1:30" or "
            // 120", and for values beyond int range such as "3000000000", and each of these leaves
            // -1. A stored "-1" also returns -1, so callers cannot tell it apart from a failed
            // parse.
            dialogType = Integer.parseInt(duration);
        } catch (NumberFormatException e) {
        }
        return dialogType;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCurrentStream() {
        return currentStream;
    }

    public void setCurrentStream(String currentStream) {
        this.currentStream = currentStream;
    }

    public int getCurrentStreamKps() {
        return currentStreamKps;
    }

    public void setCurrentStreamKps(int currentStreamKps) {
        this.currentStreamKps = currentStreamKps;
    }

    public String getHasBelow() {
        return hasBelow;
    }

    public void setHasBelow(String hasBelow) {
        this.hasBelow = hasBelow;
    }

    public String getTipMsg() {
        return tipMsg;
    }

    public void setTipMsg(String tipMsg) {
        this.tipMsg = tipMsg;
    }

    public String getIfCharge() {
        return ifCharge;
    }

    public void setIfCharge(String ifCharge) {
        this.ifCharge = ifCharge;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurPrice() {
        return curPrice;
    }

    public void setCurPrice(String curPrice) {
        this.curPrice = curPrice;
    }

    public long getPlayEndTime() {
        return playEndTime;
    }

    public void setPlayEndTime(long playEndTime) {
        this.playEndTime = playEndTime;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public int getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(int expiredTime) {
        this.expiredTime = expiredTime;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getPlayFloatAd() {
        return playFloatAd;
    }

    public void setPlayFloatAd(String playFloatAd) {
        this.playFloatAd = playFloatAd;
    }

    /**
     * Prints every field except jump, srcType, vip, activeStatus, specialTvodTip and
     * albumDetailTvodDto, so those six never appear in logged output.
     */
    @Override
    public String toString() {
        // String fields are wrapped in single quotes while numbers and booleans print bare. The
        // lists and StreamCode values print through their own toString, and null prints as null.
        return "LetvVideoInfoBean{" +
                "duration='" + duration + '\'' +
                ", currentStream='" + currentStream + '\'' +
                ", currentStreamKps=" + currentStreamKps +
                ", hasBelow='" + hasBelow + '\'' +
                ", tipMsg='" + tipMsg + '\'' +
                ", showName='" + showName + '\'' +
                ", videoHeadTime=" + videoHeadTime +
                ", videoTailTime=" + videoTailTime +
                ", playType=" + playType +
                ", chargeType=" + chargeType +
                ", tryPlayTime=" + tryPlayTime +
                ", tryPlayTipMsg='" + tryPlayTipMsg + '\'' +
                ", streams=" + streams +
                ", categoryId=" + categoryId +
                ", episode='" + episode + '\'' +
                ", albumId='" + albumId + '\'' +
                ", albumName='" + albumName + '\'' +
                ", videoId='" + videoId + '\'' +
                ", positive=" + positive +
                ", freeStream=" + freeStream +
                ", ifCharge='" + ifCharge + '\'' +
                ", price='" + price + '\'' +
                ", curPrice='" + curPrice + '\'' +
                ", playEndTime=" + playEndTime +
                ", poster='" + poster + '\'' +
                ", expiredTime=" + expiredTime +
                ", payType=" + payType +
                ", playFloatAd='" + playFloatAd + '\'' +
                ", chargeInfos=" + chargeInfos +
                ", tvodTip='" + tvodTip + '\'' +
                ", isBuy=" + isBuy +
                ", playUrl='" + playUrl + '\'' +
                '}';
    }


    /**
     * Returns 0 until setVip is called.
     */
    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }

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
}
