/*
 * Holds one content item shown on a channel page: ids for video, album, subject and live items,
 * display texts and pictures, type codes, recommendation and statistics fields, web playback data
 * and a list of ChargeInfoModel entries. Most members are plain getters and setters. getIsRec
 * turns a missing is_rec value into false. getDifferentPayIconType derives and caches a pay icon
 * type on first read. It takes the icon type from the first charge entry matching the current
 * device type, or, when there is no charge list, uses iconType if source equals SourceType.MG.
 */
package com.letv.tv.http.model;

import com.letv.core.model.PicInfo;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.letv.core.utils.DevicesUtils;
import com.letv.tv.verticaldetail.helper.SourceType;

import java.util.List;

public class ChannelAlbumModel {

    /**
     * Constants for the browserType field; nothing in this class checks browserType against them.
     */
    public static final int BROWSER_TYPE_1 = 1;
    public static final int BROWSER_TYPE_2 = 2;

    private String videoId;
    private String albumId;
    private String subjectId;
    private String liveId;
    private String img;
    private String url;
    private String name;
    private String subName;
    private boolean positive;// 是否正片
    private int dataType;// 专题分类
    private int subjectType;// 专题子类型（后台分类：1 剧集类，3,节目单剧集，4,节目单条目，5,电影）
    private int liveType;
    private String channelId;
    private String channelName;
    private PicInfo picInfo;
    /**
     * Also the fallback for getDifferentPayIconType when the item has no charge entries and its
     * source equals SourceType.MG.
     */
    private String iconType;
    // 区分两种布局
    private int browserType;
    // 是否是推荐数据，目前有随便看看和历史记录用到
    @JSONField(name = "is_rec")
    private Boolean isRec;// 先overwrite 此属性名称为is_rec，需要和服务器统一成isRec
    // Log4.info里使用
    private String bucket;
    private String area;
    private String reid;
    // 推荐直播-体育才会有此字段，其他情况下block_type没有
    // 直播-体育分为三类：正在直播，未开始直播，已结束直播，这三类的block_type分别为：live_now，live_next，live_end。在做log4.info时，记录下当前block_type。
    private String blockType;
    // 体育页面，新加了需求，添加了一个参数新id
    private String newCategoryId;
    // 选集界面获取视频。labelIdToPlay，通过此id去获取选集数据
    private String labelIdToPlay;// 选集数据请求（语言，风格？）
    /**
     * 1：theater, 2:uc,3:图文页面 4:tv足球带直播首页 5 :tv足球带直播视频页
     */
    private int openType;
    /**
     * Boxed so an absent value stays null. Unboxing getTvCopyright() or getSrc() into an int
     * throws NullPointerException when the value is unset.
     */
    private Integer tvCopyright;
    private Integer src;
    private String website;
    private String webPlayUrl;
    private String cinemaId;
    private String containerId;// 滚动节目单的容器Id
    /**
     * Acts as a cache: once it holds a non-empty value, getDifferentPayIconType returns it without
     * looking at chargeInfos or source again.
     */
    private String differentPayIconType;
    private String jump;
    // 网服的统计参数，添加到url后
    private String wfjump;

    /**
     * Searched in list order by getDifferentPayIconType; the first entry whose devType equals the
     * device's type and whose isCharge is "1" supplies the icon type. Replacing the list does not
     * clear a value already derived.
     */
    private List<ChargeInfoModel> chargeInfos;

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    /**
     * Compared with SourceType.MG.toString() in getDifferentPayIconType, so its value decides the
     * derived pay icon when no charge list is present.
     */
    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public boolean isPositive() {
        return positive;
    }

    public void setPositive(boolean positive) {
        this.positive = positive;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public PicInfo getPicInfo() {
        return picInfo;
    }

    public void setPicInfo(PicInfo picInfo) {
        this.picInfo = picInfo;
    }

    public int getBrowserType() {
        return browserType;
    }

    public void setBrowserType(int browserType) {
        this.browserType = browserType;
    }

    /**
     * Never returns null. An absent is_rec leaves the field null, and this maps it to false, so
     * callers such as ChannelMainBlockModel.hasRecommendData can unbox the result directly.
     */
    public Boolean getIsRec() {
        return isRec != null ? isRec : false;
    }

    public void setIsRec(Boolean isRec) {
        this.isRec = isRec;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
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

    public String getNewCategoryId() {
        return newCategoryId;
    }

    public void setNewCategoryId(String newCategoryId) {
        this.newCategoryId = newCategoryId;
    }

    public String getLabelIdToPlay() {
        return labelIdToPlay;
    }

    public void setLabelIdToPlay(String labelIdToPlay) {
        this.labelIdToPlay = labelIdToPlay;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public Integer getTvCopyright() {
        return tvCopyright;
    }

    public void setTvCopyright(Integer tvCopyright) {
        this.tvCopyright = tvCopyright;
    }

    public Integer getSrc() {
        return src;
    }

    public void setSrc(Integer src) {
        this.src = src;
    }

    public String getWebPlayUrl() {
        return webPlayUrl;
    }

    public void setWebPlayUrl(String webPlayUrl) {
        this.webPlayUrl = webPlayUrl;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
    }

    public String getDifferentPayIconType() {
        // Derivation runs only while the cached value is null or empty. A derived null or empty
        // icon type therefore triggers the search again on the next call.
        if (TextUtils.isEmpty(differentPayIconType)) {
            if (chargeInfos != null && chargeInfos.size() > 0) {
                // Read once before the loop so that every entry is compared with the same device
                // type.
                int devType = DevicesUtils.getPDevType();
                ChargeInfoModel chargeInfo;
                // Example: with device type 3 and the entries {devType 3, isCharge "0", iconType
                // A} then {devType 3, isCharge "1", iconType B}, the first fails the isCharge
                // test, and B is stored and returned. If no entry matches, the field stays as it
                // was.
                for (int i = 0, size = chargeInfos.size(); i < size; i++) {
                    chargeInfo = chargeInfos.get(i);
                    // Putting the literal first in "1".equals(...) means a null isCharge simply
                    // fails the test.
                    if (devType == chargeInfo.getDevType() && "1".equals(chargeInfo.getIsCharge())) {
                        differentPayIconType = chargeInfo.getIconType();
                        break;
                    }
                }
            } else if (TextUtils.equals(getSource(), SourceType.MG.toString())) {
                differentPayIconType = getIconType();
            }
        }
        return differentPayIconType;
    }

    /**
     * Setting null or an empty string makes the next getDifferentPayIconType call derive the value
     * again. Setting any other string overrides derivation.
     */
    public void setDifferentPayIconType(String differentPayIconType) {
        this.differentPayIconType = differentPayIconType;
    }

    public List<ChargeInfoModel> getChargeInfos() {
        return chargeInfos;
    }

    public void setChargeInfos(List<ChargeInfoModel> chargeInfos) {
        this.chargeInfos = chargeInfos;
    }

    public String getWfjump() {
        return wfjump;
    }

    public void setWfjump(String wfjump) {
        this.wfjump = wfjump;
    }

    @Override
    public String toString() {
        // Prints the differentPayIconType field directly, not through its getter, so it shows null
        // until the getter has derived a value or a setter stored one. isRec is printed raw and
        // may show null; iconType and source are not included.
        return "ChannelAlbumModel{" + "videoId='" + videoId + '\'' + ", albumId='" + albumId + '\''
                + ", subjectId='" + subjectId + '\'' + ", liveId='" + liveId + '\'' + ", img='" + img + '\''
                + ", url='" + url + '\'' + ", name='" + name + '\'' + ", subName='" + subName + '\'' + ", positive="
                + positive + ", dataType=" + dataType + ", subjectType=" + subjectType + ", liveType=" + liveType
                + ", channelId='" + channelId + '\'' + ", channelName='" + channelName + '\'' + ", picInfo=" + picInfo
                + ", browserType=" + browserType + ", openType=" + openType + ", isRec=" + isRec + ", bucket='"
                + bucket + '\'' + ", area='" + area + '\'' + ", reid='" + reid + '\'' + ", blockType='" + blockType
                + '\'' + ", newCategoryId='" + newCategoryId + '\'' + ", labelIdToPlay='" + labelIdToPlay + '\''
                + ", tvCopyright=" + tvCopyright + ", src=" + src + ", website='" + website + '\'' + ", webPlayUrl='"
                + webPlayUrl + '\'' + ", cinemaId='" + cinemaId + '\'' + ", containerId='" + containerId + '\''
                + ", differentPayIconType='" + differentPayIconType + '\'' + ", jump='" + jump + '\'' + ", wfjump='"
                + wfjump + '\'' + ", chargeInfos=" + chargeInfos + '}';

    }
}
