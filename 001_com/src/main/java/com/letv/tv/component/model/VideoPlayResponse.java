/*
 * Holds one playback response as a mutable bean in which every field has a plain getter and setter
 * that do no checks, so any setter accepts null and overwrites what was there. Beyond those
 * accessors, getDurationInteger turns the text duration into an int with -1 for anything
 * unparsable, getTokenExpireTime reads a missing expiry as 0, and toString renders most fields on
 * one line. No method depends on another being called first. List and object fields are stored and
 * handed out by reference, so changing a returned list changes this object's state. The nested
 * ResultCode is a separate immutable holder of a code, a message and an error code.
 */
package com.letv.tv.component.model;

import com.letv.core.model.ChargeInfoModel;
import com.letv.core.model.StreamCode;

import java.util.List;

/**
 * Fields start at Java defaults when no setter runs: 0 for int and long, false for positive, and
 * null for String, Integer, Long, lists and nested objects. tryPlayTime is the one field with its
 * own initial value.
 */
public class VideoPlayResponse {

    private String drmFlagId;
    /**
     * Named with an is prefix but typed int, so its accessors are getIsBuy and setIsBuy and the
     * JavaBeans property is isBuy rather than buy.
     */
    private int isBuy;
    private String drmTokenUrl;
    private String playPlatform;
    private String playUrl;
    /**
     * Held separately from playUrl; nothing in this class picks among these URLs or falls back
     * from one to another.
     */
    private String backUrl0;
    private String backUrl1;
    private String backUrl2;
    /**
     * Kept as the raw text it was set with. toString prints it quoted, and numeric readers go
     * through getDurationInteger.
     */
    private String duration;
    private String currentStream;
    /**
     * Held alongside currentStream and currentStreamOriginal with no link between them, so setting
     * one leaves the others unchanged.
     */
    private int currentStreamKps;
    private String md5;
    private String hasBelow;
    private String tipMsg;
    private String showName;
    /**
     * Plain ints defaulting to 0, and nothing here checks them against duration or against each
     * other.
     */
    private int videoHeadTime;
    private int videoTailTime;
    private int needWaterMarking;
    private int playType;
    private int chargeType;
    /**
     * Starts at -1 rather than 0, so a response whose setter never ran can be told apart from one
     * explicitly set to 0.
     */
    private long tryPlayTime = -1;
    private String tryPlayTipMsg;
    /**
     * The list reference is kept as given, so null stays null and an empty list stays empty;
     * callers must check for both.
     */
    private List<StreamCode> streams;
    private int categoryId;
    private String varietyShow;
    private int videoTypeId;
    private String episode;
    private int orderInAlbum;
    private String img;
    private String albumId;
    private String albumName;
    private String videoId;
    /**
     * A boxed Integer, unlike the other numeric codes, so it can be null. getAlbumTvCopyright
     * returns it boxed, and unboxing a null result to int throws NullPointerException.
     */
    private Integer albumTvCopyright;
    /**
     * Exposed as isPositive, the JavaBeans form for a boolean, and false until set.
     */
    private boolean positive;
    private StreamCode freeStream; // 不用付费就可以播放的流
    private String ifCharge;
    private String soundInkCodeUrl;
    private String price;
    private String curPrice;
    /**
     * Held as a long while expiredTime is an int. This class applies no unit or conversion to
     * either.
     */
    private long playEndTime;
    private String poster;
    private int expiredTime;
    private int payType;
    private String director;
    private String areaName;
    private int preType;
    private String currentStreamOriginal;
    private int vip;
    private String pauseImg;
    private String pauseDefaultImg;
    private String showPauseAdPage;
    private String playFloatAd;
    private int activeStatus;
    private int vtype;
    private int needRecommendForEnd;
    private int pageNum;
    private TrailerResponse trailer;
    /**
     * A boxed Long so that an absent value stays null here. getTokenExpireTime turns that null
     * into 0, while toString prints the raw null.
     */
    private Long tokenExpireTime;
    private int userIsForbidden;
    private String tipsMessage;
    private String srcType;
    private String specialTvodTip;
    private AlbumDetailTvodModel albumDetailTvodDto;
    private String jump;
    private String upFloatTip;
    private List<ChargeInfoModel> chargeInfos; // 计费信息
    private String tvodTip;
    private String playMediaFormat;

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

    public AlbumDetailTvodModel getAlbumDetailTvodDto() {
        return albumDetailTvodDto;
    }

    public void setAlbumDetailTvodDto(AlbumDetailTvodModel albumDetailTvodDto) {
        this.albumDetailTvodDto = albumDetailTvodDto;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public String getUpFloatTip() {
        return upFloatTip;
    }

    public void setUpFloatTip(String upFloatTip) {
        this.upFloatTip = upFloatTip;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through the returned reference change
     * this response.
     */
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

    public String getPlayMediaFormat() {
        return playMediaFormat;
    }

    public void setPlayMediaFormat(String playMediaFormat) {
        this.playMediaFormat = playMediaFormat;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getNeedRecommendForEnd() {
        return needRecommendForEnd;
    }

    public void setNeedRecommendForEnd(int needRecommendForEnd) {
        this.needRecommendForEnd = needRecommendForEnd;
    }

    public int getVtype() {
        return vtype;
    }

    public void setVtype(int vtype) {
        this.vtype = vtype;
    }

    public String getPauseImg() {
        return pauseImg;
    }

    public void setPauseImg(String pauseImg) {
        this.pauseImg = pauseImg;
    }

    public String getPauseDefaultImg() {
        return pauseDefaultImg;
    }

    public void setPauseDefaultImg(String pauseDefaultImg) {
        this.pauseDefaultImg = pauseDefaultImg;
    }

    public String getCurrentStreamOriginal() {
        return currentStreamOriginal;
    }

    public void setCurrentStreamOriginal(String currentStreamOriginal) {
        this.currentStreamOriginal = currentStreamOriginal;
    }

    public int getPreType() {
        return preType;
    }

    public void setPreType(int preType) {
        this.preType = preType;
    }

    public String getSoundInkCodeUrl() {
        return soundInkCodeUrl;
    }

    public void setSoundInkCodeUrl(String soundInkCodeUrl) {
        this.soundInkCodeUrl = soundInkCodeUrl;
    }

    /**
     * Returns the stored StreamCode reference, null until set. It is separate from the streams
     * list, and nothing here keeps the two consistent.
     */
    public StreamCode getFreeStream() {
        return freeStream;
    }

    public void setFreeStream(StreamCode freeStream) {
        this.freeStream = freeStream;
    }

    public String getDrmFlagId() {
        return drmFlagId;
    }

    public void setDrmFlagId(String drmFlagId) {
        this.drmFlagId = drmFlagId;
    }

    public String getDrmTokenUrl() {
        return drmTokenUrl;
    }

    public void setDrmTokenUrl(String drmTokenUrl) {
        this.drmTokenUrl = drmTokenUrl;
    }

    public boolean isPositive() {
        return positive;
    }

    public void setPositive(boolean positive) {
        this.positive = positive;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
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

    public int getVideoTypeId() {
        return videoTypeId;
    }

    public void setVideoTypeId(int videoTypeId) {
        this.videoTypeId = videoTypeId;
    }

    public int getOrderInAlbum() {
        return orderInAlbum;
    }

    public void setOrderInAlbum(int orderInAlbum) {
        this.orderInAlbum = orderInAlbum;
    }

    public List<StreamCode> getStreams() {
        return streams;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through
     * getStreams.
     */
    public void setStreams(List<StreamCode> streams) {
        this.streams = streams;
    }

    public String getTryPlayTipMsg() {
        return tryPlayTipMsg;
    }

    public void setTryPlayTipMsg(String tryPlayTipMsg) {
        this.tryPlayTipMsg = tryPlayTipMsg;
    }

    public long getTryPlayTime() {
        return tryPlayTime;
    }

    /**
     * Overwrites the -1 default, and passing -1 puts the unset marker back.
     */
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

    public int getNeedWaterMarking() {
        return needWaterMarking;
    }

    public void setNeedWaterMarking(int needWaterMarking) {
        this.needWaterMarking = needWaterMarking;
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

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getBackUrl0() {
        return backUrl0;
    }

    public void setBackUrl0(String backUrl0) {
        this.backUrl0 = backUrl0;
    }

    public String getBackUrl1() {
        return backUrl1;
    }

    public void setBackUrl1(String backUrl1) {
        this.backUrl1 = backUrl1;
    }

    public String getBackUrl2() {
        return backUrl2;
    }

    public void setBackUrl2(String backUrl2) {
        this.backUrl2 = backUrl2;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Parses duration as a base-10 int and returns -1 whenever parseInt throws
     * NumberFormatException, which includes a null duration. For example, "5400" gives 5400. Null,
     * "", " 90" with its leading space, "90.5" and "3000000000" (past int range) all give -1. A
     * stored "-1" also returns -1, so callers cannot tell it from a failed parse.
     */
    public int getDurationInteger() {
        int ret = -1;
        try {
            ret = Integer.parseInt(duration);
        } catch (NumberFormatException e) {
            // missing or non-numeric duration: keep -1
        }
        return ret;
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

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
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

    public String getPlayPlatform() {
        return playPlatform;
    }

    public void setPlayPlatform(String playPlatform) {
        this.playPlatform = playPlatform;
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

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getShowPauseAdPage() {
        return showPauseAdPage;
    }

    public void setShowPauseAdPage(String showPauseAdPage) {
        this.showPauseAdPage = showPauseAdPage;
    }

    public String getPlayFloatAd() {
        return playFloatAd;
    }

    public void setPlayFloatAd(String playFloatAd) {
        this.playFloatAd = playFloatAd;
    }

    public String getVarietyShow() {
        return varietyShow;
    }

    public void setVarietyShow(String varietyShow) {
        this.varietyShow = varietyShow;
    }

    /**
     * Immutable triple of a numeric code, a message and a text error code: the public final fields
     * are set once by the constructor. Being a static nested class, it holds no reference to an
     * enclosing response.
     */
    public static class ResultCode {
        public final int code;
        public final String msg;
        public final String errorCode;

        public ResultCode(int code, String msg, String errorCode) {
            this.code = code;
            this.msg = msg;
            this.errorCode = errorCode;
        }
    }

    /**
     * Unboxes tokenExpireTime and reads null as 0, so a missing expiry and an explicit 0 look the
     * same to callers. For example, setTokenExpireTime(null) and setTokenExpireTime(0L) both make
     * this return 0, and setTokenExpireTime(1500L) makes it return 1500.
     */
    public long getTokenExpireTime() {
        return tokenExpireTime == null ? 0 : tokenExpireTime.longValue();
    }

    /**
     * Accepts null and keeps it as is; only the getter maps it to 0.
     */
    public void setTokenExpireTime(Long tokenExpireTime) {
        this.tokenExpireTime = tokenExpireTime;
    }

    public String getTipsMessage() {
        return tipsMessage;
    }

    public void setTipsMessage(String tipsMessage) {
        this.tipsMessage = tipsMessage;
    }

    public int getUserIsForbidden() {
        return userIsForbidden;
    }

    public void setUserIsForbidden(int userIsForbidden) {
        this.userIsForbidden = userIsForbidden;
    }

    public Integer getAlbumTvCopyright() {
        return albumTvCopyright;
    }

    /**
     * Accepts null, which later reads of getAlbumTvCopyright pass straight back.
     */
    public void setAlbumTvCopyright(Integer albumTvCopyright) {
        this.albumTvCopyright = albumTvCopyright;
    }

    public TrailerResponse getTrailer() {
        return trailer;
    }

    public void setTrailer(TrailerResponse trailer) {
        this.trailer = trailer;
    }

    /**
     * Builds one line of name=value pairs mostly in declaration order. Every String field is
     * wrapped in single quotes, so a null String shows as 'null'. Numbers, lists and nested
     * objects are left bare, and lists and nested objects render through their own toString.
     * srcType, activeStatus, specialTvodTip, albumDetailTvodDto, jump, upFloatTip, chargeInfos,
     * tvodTip and waterMarkImage are not printed. trailer comes last even though it is declared
     * before tokenExpireTime. A new field appears in the output only if it is added here by hand.
     */
    @Override
    public String toString() {
        // tokenExpireTime is read from the raw field rather than through its getter, so an unset
        // value prints as null, not 0.
        return "VideoPlayResponse{" +
                "drmFlagId='" + drmFlagId + '\'' +
                ", isBuy=" + isBuy +
                ", drmTokenUrl='" + drmTokenUrl + '\'' +
                ", playPlatform='" + playPlatform + '\'' +
                ", playUrl='" + playUrl + '\'' +
                ", backUrl0='" + backUrl0 + '\'' +
                ", backUrl1='" + backUrl1 + '\'' +
                ", backUrl2='" + backUrl2 + '\'' +
                ", duration='" + duration + '\'' +
                ", currentStream='" + currentStream + '\'' +
                ", currentStreamKps=" + currentStreamKps +
                ", md5='" + md5 + '\'' +
                ", hasBelow='" + hasBelow + '\'' +
                ", tipMsg='" + tipMsg + '\'' +
                ", showName='" + showName + '\'' +
                ", videoHeadTime=" + videoHeadTime +
                ", videoTailTime=" + videoTailTime +
                ", needWaterMarking=" + needWaterMarking +
                ", playType=" + playType +
                ", chargeType=" + chargeType +
                ", tryPlayTime=" + tryPlayTime +
                ", tryPlayTipMsg='" + tryPlayTipMsg + '\'' +
                ", streams=" + streams +
                ", categoryId=" + categoryId +
                ", varietyShow='" + varietyShow + '\'' +
                ", videoTypeId=" + videoTypeId +
                ", episode='" + episode + '\'' +
                ", orderInAlbum=" + orderInAlbum +
                ", img='" + img + '\'' +
                ", albumId='" + albumId + '\'' +
                ", albumName='" + albumName + '\'' +
                ", videoId='" + videoId + '\'' +
                ", albumTvCopyright=" + albumTvCopyright +
                ", positive=" + positive +
                ", freeStream=" + freeStream +
                ", ifCharge='" + ifCharge + '\'' +
                ", soundInkCodeUrl='" + soundInkCodeUrl + '\'' +
                ", price='" + price + '\'' +
                ", curPrice='" + curPrice + '\'' +
                ", playEndTime=" + playEndTime +
                ", poster='" + poster + '\'' +
                ", expiredTime=" + expiredTime +
                ", payType=" + payType +
                ", director='" + director + '\'' +
                ", areaName='" + areaName + '\'' +
                ", preType=" + preType +
                ", currentStreamOriginal='" + currentStreamOriginal + '\'' +
                ", vip=" + vip +
                ", pauseImg='" + pauseImg + '\'' +
                ", pauseDefaultImg='" + pauseDefaultImg + '\'' +
                ", showPauseAdPage='" + showPauseAdPage + '\'' +
                ", playFloatAd='" + playFloatAd + '\'' +
                ", vtype=" + vtype +
                ", needRecommendForEnd=" + needRecommendForEnd +
                ", pageNum=" + pageNum +
                ", tokenExpireTime=" + tokenExpireTime +
                ", userIsForbidden=" + userIsForbidden +
                ", tipsMessage='" + tipsMessage + '\'' +
                ", playMediaFormat='" + playMediaFormat + '\'' +
                ", trailer=" + trailer +
                '}';
    }

    /** The watermarks the oldest player lays over the video when needWaterMarking is 1. */
    private List<com.letv.core.http.bean.WaterMarkImage> waterMarkImage;

    /**
     * Returns the stored list itself, null until setWaterMarkImage runs. Changes through the
     * returned reference change this response.
     */
    public List<com.letv.core.http.bean.WaterMarkImage> getWaterMarkImage() {
        return waterMarkImage;
    }

    /**
     * Keeps the caller's list by reference with no copy or null check.
     */
    public void setWaterMarkImage(List<com.letv.core.http.bean.WaterMarkImage> waterMarkImage) {
        this.waterMarkImage = waterMarkImage;
    }
}
