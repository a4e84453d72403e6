/*
 * Holds the parsed result of a play request as one mutable object: the play address plus three
 * backup addresses, stream and bitrate data, trial-play limits, charge and VIP fields, audio
 * tracks, subtitles, DRM token data, tvod details and a trailer. Almost every member is a plain
 * getter or setter with no checks, so callers set and read fields in any order. Only
 * getDurationInteger and getTokenExpireTime change a value on the way out, and toString prints
 * most fields for logging. Unset fields keep Java defaults (null, 0, false), except tryPlayTime,
 * which starts at -1.
 */
package com.letv.sdk.component.model;

import com.letv.core.http.bean.ChargeInfoModel;
import com.letv.core.http.bean.StreamCode;
import com.letv.core.http.bean.WaterMarkImage;

import java.util.List;
import com.letv.tv.component.model.TrailerResponse;

/**
 * Has no synchronization, and its setters store whatever reference they receive, so one instance
 * should be filled before it is shared.
 */
public class VideoPlayResponse {

    /**
     * Holds 1, the same value that the comment on userIsForbidden treats as the forbidden state;
     * this class never compares against it.
     */
    public static final int ACCOUNT_HAS_FORBIDDEN = 1;

    private static final String HTTP_PLAY_ENC_BASE64_URL = "http://127.0.0.1:6990/play?enc=base64&url=";

    /**
     * The primary address to play; backUrl0 to backUrl2 hold three more addresses, each set and
     * read on its own with no fallback logic here.
     */
    private String playUrl;
    private String backUrl0;
    private String backUrl1;
    private String backUrl2;

    /**
     * Kept as text exactly as received; getDurationInteger turns it into an int and uses -1 when
     * the text is not a valid integer.
     */
    private String duration;
    private String currentStream;
    private int currentStreamKps;//当前码流的比特数，如果是2000kb，则返回2000
    private String currentStreamOriginal;//当前码流，譬如如果是1流4k，则返回640
    private String md5;
    /**
     * Both stay 0 unless set; this class does not check that the head time is below the tail time
     * or within the duration.
     */
    private int videoHeadTime;
    private int videoTailTime;
    /**
     * Kept as a String flag, so callers compare its text rather than a boolean.
     */
    private String hasBelow;
    private String tipMsg;
    private String showName;
    /**
     * An int flag that is paired with the waterMarkImage list; the two are set separately, so a
     * nonzero flag does not guarantee a non-null list.
     */
    private int needWaterMarking;
    private List<WaterMarkImage> waterMarkImage;
    private int playType;
    private int chargeType;
    /**
     * The only field given a starting value; -1 lets callers tell "never set" apart from an
     * explicit trial time of 0.
     */
    private long tryPlayTime = -1;
    private String tryPlayTipMsg;
    /**
     * The full list of streams on offer; freeStream and currentStream are stored separately and
     * are not checked against this list.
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
     * Boxed so that an absent value stays null; getAlbumTvCopyright returns it as is, so unboxing
     * it without a null check throws.
     */
    private Integer albumTvCopyright;
    /**
     * Stays false unless set.
     */
    private boolean positive;  //是不是正片

    /**
     * A single stream stored apart from the streams list, with no link between the two.
     */
    private StreamCode freeStream;
    private String ifCharge;
    private String soundInkCodeUrl;
    //VIP
    private String price;
    /**
     * Like price, kept as text; nothing here parses or compares the two prices.
     */
    private String curPrice;
    /**
     * A long, so it can hold large time values; 0 means it was never set.
     */
    private long playEndTime;
    private String poster;
    private int expiredTime;
    private int payType;
    private String director;
    private String areaName;
    private int preType;
    private int vip;

    private String pauseImg;
    private String pauseDefaultImg;
    private String showPauseAdPage;
    private String playFloatAd;
    private int vtype;//是否为vip视频，0表示普通视频，1表示vip视频
    private int needRecommendForEnd;
    /**
     * The track list and defaultAudioTrack are set independently, so the default is not guaranteed
     * to be one of the list's elements.
     */
    private List<AudioTrackDto> audioTrackList;
    private AudioTrackDto defaultAudioTrack;
    /**
     * Subtitle options held as PromptDto items; defaultSubTitle is stored separately in the same
     * way as the default audio track.
     */
    private List<PromptDto> subTitle;
    private PromptDto defaultSubTitle;
    /**
     * The boolean accessors use different stems: the getter is isDanmaku() and the setter is
     * setIsDanmaku().
     */
    private boolean isDanmaku;
    private String drmTokenUrl;
    private String drmFlagId;
    private String srcType;
    private int pageNum;//电台专辑红点数。（视频=视频总数，电台=红点数。）
    private String playPlatform;//清晰度

    /**
     * Boxed so an absent value can be null; getTokenExpireTime reads null as 0.
     */
    private Long tokenExpireTime;//flv鉴权token过期时间
    private String tipsMessage;//需求都根据字段returnstatus和字段tipsMessage来判断用户是否可以购买或者观看
    private int userIsForbidden;//是否被禁言，1是被，其余不是
    private String playMediaFormat;//播放格式

    //tvod
    private AlbumDetailTvodModel albumDetailTvodDto;
    private String tvodTip;

    private String jump;
    private String upFloatTip;

    //查看更多超清视频
    private int isBuy;
    /**
     * Stored as the list reference it was given, like every other list field here.
     */
    private List<ChargeInfoModel> chargeInfos;

    /**
     * Holds the trailer data as a nested response object; toString prints it through the trailer's
     * own toString.
     */
    private TrailerResponse trailer;

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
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

    /**
     * The getter follows the boolean is-prefix, while the setter at setIsDanmaku keeps the field
     * name after "set".
     */
    public boolean isDanmaku() {
        return isDanmaku;
    }

    public void setIsDanmaku(boolean isDanmaku) {
        this.isDanmaku = isDanmaku;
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

    /**
     * Returns false unless setPositive(true) was called.
     */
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
     * Stores the caller's list reference itself, so later changes to that list show through
     * getStreams, and passing null makes getStreams return null.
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

    /**
     * Returns -1 until setTryPlayTime is called, because of the field's starting value.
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

    public List<WaterMarkImage> getWaterMarkImage() {
        return waterMarkImage;
    }

    /**
     * Stores the given list reference itself, so the caller and this object share the same list.
     */
    public void setWaterMarkImage(List<WaterMarkImage> waterMarkImage) {
        this.waterMarkImage = waterMarkImage;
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
     * Parses duration as a base-10 int. "5400" gives 5400 and "+5400" gives 5400. A null duration,
     * "54.5", " 5400" with a space, "" or "3000000000", which overflows an int, each makes
     * Integer.parseInt throw NumberFormatException, and the result stays -1.
     */
    public int getDurationInteger() {
        // Preset to -1 so that a failed parse returns that value and not 0, which could be a real
        // duration.
        int durationInt = -1;
        try {
            durationInt = Integer.parseInt(duration);
        } catch (NumberFormatException e) {

        }
        return durationInt;
    }

    /**
     * Accepts any text, null included; validity is checked only when getDurationInteger parses it.
     */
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

    public List<AudioTrackDto> getAudioTrackList() {
        return audioTrackList;
    }

    /**
     * Stores the list reference as given; defaultAudioTrack must be set on its own.
     */
    public void setAudioTrackList(List<AudioTrackDto> audioTrackList) {
        this.audioTrackList = audioTrackList;
    }

    public List<PromptDto> getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(List<PromptDto> subTitle) {
        this.subTitle = subTitle;
    }

    public AudioTrackDto getDefaultAudioTrack() {
        return defaultAudioTrack;
    }

    public void setDefaultAudioTrack(AudioTrackDto defaultAudioTrack) {
        this.defaultAudioTrack = defaultAudioTrack;
    }

    public PromptDto getDefaultSubTitle() {
        return defaultSubTitle;
    }

    public void setDefaultSubTitle(PromptDto defaultSubTitle) {
        this.defaultSubTitle = defaultSubTitle;
    }

    public String getVarietyShow() {
        return varietyShow;
    }

    public void setVarietyShow(String varietyShow) {
        this.varietyShow = varietyShow;
    }

    /**
     * Turns the boxed field into a primitive long: null becomes 0 and 1700 stays 1700, so an unset
     * value cannot be told apart from an explicit 0.
     */
    public long getTokenExpireTime() {
        return tokenExpireTime == null ? 0 : tokenExpireTime;
    }

    /**
     * Accepts null, which the getter reports as 0.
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

    /**
     * Returns the raw int; the field comment treats 1 as forbidden and any other value as not
     * forbidden.
     */
    public int getUserIsForbidden() {
        return userIsForbidden;
    }

    public void setUserIsForbidden(int userIsForbidden) {
        this.userIsForbidden = userIsForbidden;
    }

    /**
     * Returns the boxed value, which may be null; a caller that assigns it to an int without a
     * check gets a NullPointerException.
     */
    public Integer getAlbumTvCopyright() {
        return albumTvCopyright;
    }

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
     * An immutable set of a numeric code, a message and an error code string; all three fields are
     * final and public, set only in the constructor, and read directly because there are no
     * getters.
     */
    public static class ResultCode {
        public final int code;
        public final String msg;
        public final String errorCode;

        /**
         * Stores its arguments as given, and any of the strings may be null.
         */
        public ResultCode(int code, String msg, String errorCode) {
            this.code = code;
            this.msg = msg;
            this.errorCode = errorCode;
        }
    }

    /**
     * Builds one line from most fields; a new field appears in the output only when it is added to
     * this chain.
     */
    @Override
    public String toString() {
        // String fields print between single quotes and numbers print bare. A null field prints as
        // null, and lists, stream objects and DTOs print through their own toString, so the
        // output's length grows with the size of the lists.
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
                ", waterMarkImage=" + waterMarkImage +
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
                ", audioTrackList=" + audioTrackList +
                ", defaultAudioTrack=" + defaultAudioTrack +
                ", subTitle=" + subTitle +
                ", defaultSubTitle=" + defaultSubTitle +
                ", isDanmaku=" + isDanmaku +
                ", pageNum=" + pageNum +
                ", tokenExpireTime=" + tokenExpireTime +
                ", userIsForbidden=" + userIsForbidden +
                ", tipsMessage='" + tipsMessage + '\'' +
                ", playMediaFormat='" + playMediaFormat + '\'' +
                ", trailer=" + trailer +
                '}';
    }
}
