/*
 * Extends BaseResult with album details: category, episode counts, pay and play flags, platform
 * maps, credits and descriptive text. Apart from toString, the class is only fields and accessors.
 * It redeclares src and subSrc and overrides their accessors, so on an AlbumResult those accessors
 * read and write its own fields, while the private src and subSrc in BaseResult stay untouched.
 * toString prints most album fields but none from BaseResult, and it leaves out playCount,
 * websiteId, rating and shortDes.
 */
package com.letv.search.plugin.http.model.search;

import java.util.Map;

public class AlbumResult extends BaseResult {

    private String albumId;

    /**
     * categoryId is an int here and the setter takes an int, so it reads 0 until set.
     */
    private int categoryId;
    private String categoryName;
    private String subCategoryId;
    private String subCategoryName;
    private String src;
    private String subSrc;
    /**
     * isEnd, episodes and nowEpisodes are stored as strings; the class does no parsing or range
     * checks on them.
     */
    private String isEnd;
    private String episodes;
    private String nowEpisodes;
    private String videoType;
    /**
     * playMark, isHomemade and isPay are int flags that read 0 when never set; nothing here
     * validates their values.
     */
    private int playMark;
    private int isHomemade;
    private int isPay;
    /**
     * Both maps are stored and returned by reference with no copy, and either is null if never
     * set.
     */
    private Map<String, String> playPlatform;
    private Map<String, String> payPlatform;
    private String pushFlag;

    /**
     * playCount and releaseTime are longs that default to 0; the unit of releaseTime is not fixed
     * by this class.
     */
    private long playCount;
    private long releaseTime;
    private String actor;
    private String director;
    private String alias;
    private String playStreams;
    /**
     * websiteId, websiteIds and websiteNames are kept as separate strings; nothing here keeps them
     * consistent or splits the plural ones.
     */
    private String websiteId;
    private String websiteIds;
    private String websiteNames;
    private String areaName;
    private int isCoupon;
    private String payType;
    private String creator;

    /**
     * rating and shortDes are stored and exposed but are not printed by toString.
     */
    private String rating;
    private String shortDes;

    public String getActor() {
        return actor;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getAlias() {
        return alias;
    }

    public String getAreaName() {
        return areaName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCreator() {
        return creator;
    }

    public String getDirector() {
        return director;
    }

    public String getEpisodes() {
        return episodes;
    }

    public int getIsCoupon() {
        return isCoupon;
    }

    public String getIsEnd() {
        return isEnd;
    }

    public int getIsHomemade() {
        return isHomemade;
    }

    public int getIsPay() {
        return isPay;
    }

    public String getNowEpisodes() {
        return nowEpisodes;
    }

    public Map<String, String> getPayPlatform() {
        return payPlatform;
    }

    public String getPayType() {
        return payType;
    }

    public long getPlayCount() {
        return playCount;
    }

    public int getPlayMark() {
        return playMark;
    }

    public Map<String, String> getPlayPlatform() {
        return playPlatform;
    }

    public String getPlayStreams() {
        return playStreams;
    }

    public String getPushFlag() {
        return pushFlag;
    }

    public String getRating() {
        return rating;
    }

    public long getReleaseTime() {
        return releaseTime;
    }

    public String getShortDes() {
        return shortDes;
    }

    /**
     * Overrides BaseResult.getSrc with this class's own field; because setSrc is overridden too,
     * both accessors agree and, through them, the base field is never used for an AlbumResult.
     */
    @Override
    public String getSrc() {
        return src;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    /**
     * Same pairing for subSrc: getSubSrc and setSubSrc both use the field declared here, not the
     * one in BaseResult.
     */
    @Override
    public String getSubSrc() {
        return subSrc;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getWebsiteId() {
        return websiteId;
    }

    public String getWebsiteIds() {
        return websiteIds;
    }

    public String getWebsiteNames() {
        return websiteNames;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public void setEpisodes(String episodes) {
        this.episodes = episodes;
    }

    public void setIsCoupon(int isCoupon) {
        this.isCoupon = isCoupon;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    public void setIsHomemade(int isHomemade) {
        this.isHomemade = isHomemade;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public void setNowEpisodes(String nowEpisodes) {
        this.nowEpisodes = nowEpisodes;
    }

    public void setPayPlatform(Map<String, String> payPlatform) {
        this.payPlatform = payPlatform;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPlayCount(long playCount) {
        this.playCount = playCount;
    }

    public void setPlayMark(int playMark) {
        this.playMark = playMark;
    }

    public void setPlayPlatform(Map<String, String> playPlatform) {
        this.playPlatform = playPlatform;
    }

    public void setPlayStreams(String playStreams) {
        this.playStreams = playStreams;
    }

    public void setPushFlag(String pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setReleaseTime(long releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setShortDes(String shortDes) {
        this.shortDes = shortDes;
    }

    @Override
    public void setSrc(String src) {
        this.src = src;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    @Override
    public void setSubSrc(String subSrc) {
        this.subSrc = subSrc;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setWebsiteId(String websiteId) {
        this.websiteId = websiteId;
    }

    public void setWebsiteIds(String websiteIds) {
        this.websiteIds = websiteIds;
    }

    public void setWebsiteNames(String websiteNames) {
        this.websiteNames = websiteNames;
    }

    /**
     * String fields are wrapped in single quotes (isCoupon is quoted too), while numbers and maps
     * are printed bare, and null fields appear as null; the output depends only on this class's
     * fields, not on name, poster or other BaseResult data.
     */
    @Override
    public String toString() {
        return "AlbumResult{" +
                "albumId='" + albumId + '\'' +
                ", categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                ", subCategoryId='" + subCategoryId + '\'' +
                ", subCategoryName='" + subCategoryName + '\'' +
                ", src='" + src + '\'' +
                ", subSrc='" + subSrc + '\'' +
                ", isEnd='" + isEnd + '\'' +
                ", episodes='" + episodes + '\'' +
                ", nowEpisodes='" + nowEpisodes + '\'' +
                ", videoType='" + videoType + '\'' +
                ", playMark=" + playMark +
                ", isHomemade=" + isHomemade +
                ", isPay=" + isPay +
                ", playPlatform=" + playPlatform +
                ", payPlatform=" + payPlatform +
                ", pushFlag='" + pushFlag + '\'' +
                ", releaseTime=" + releaseTime +
                ", actor='" + actor + '\'' +
                ", director='" + director + '\'' +
                ", playStreams='" + playStreams + '\'' +
                ", websiteIds='" + websiteIds + '\'' +
                ", areaName='" + areaName + '\'' +
                ", websiteNames='" + websiteNames + '\'' +
                ", creator='" + creator + '\'' +
                ", alias='" + alias + '\'' +
                ", payType='" + payType + '\'' +
                ", isCoupon='" + isCoupon + '\'' +
                '}';
    }
}
