package com.letv.tv.model;

import java.io.Serializable;

/**
 * The detail of an album on an outside site, which the app opens by its page (AlbumDAO): what the
 * older jump detail page shows, and the page ({@code url}) and site ({@code subSrc}) it plays from.
 */
public class AlbumJumpDetail implements Serializable {

    /**
     * Fixed at 1. Adding fields keeps older serialized copies readable. Changing it breaks them.
     */
    private static final long serialVersionUID = 1L;
    /** 专辑ID */
    private Long aid;
    /** 频道 */
    private Integer category;
    /** 名称 */
    private String name;
    /** 子类型 */
    private String subCategory;
    /** 子类型名称 */
    private String subCategoryName;
    /** 视频类型 */
    private String videoTypeName;
    /** 地区 */
    private String area;
    /** 演员 */
    private String actor;
    /** 主演 */
    private String starring;
    /** 导演 */
    private String directory;
    /** 简介 */
    private String description;
    /** 一句话简介 */
    private String shortDesc;
    /** 上映日期 */
    private String releaseDate;
    /** 首播时间 */
    private String firstPlayTime;
    /** 出品方 */
    private String recordCompany;
    /** 所属 */
    private String styleName;
    /** 电视台 */
    private String tv;
    /** 是否完结 */
    private String isEnd;
    /** 总集数 */
    private Integer episodes;
    /** 更新至 */
    private Integer nowEpisodes;
    /** 来源类型 */
    private String src;
    /** 当前站点 */
    private String subSrc;
    /** 站点名称 */
    private String siteName;
    /** 播放地址 */
    private String url;
    /** 海报 */
    private String postS1;
    /** 小海报 */
    private String postS2;
    /** 日播放量 */
    private String dayCount;

    /**
     * Boxed. Null when the answer has no id, and unboxing it then throws NullPointerException.
     */
    public Long getAid() {
        return aid;
    }

    public void setAid(Long aid) {
        this.aid = aid;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public String getVideoTypeName() {
        return videoTypeName;
    }

    public void setVideoTypeName(String videoTypeName) {
        this.videoTypeName = videoTypeName;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getActor() {
        return actor;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public String getStarring() {
        return starring;
    }

    public void setStarring(String starring) {
        this.starring = starring;
    }

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getFirstPlayTime() {
        return firstPlayTime;
    }

    public void setFirstPlayTime(String firstPlayTime) {
        this.firstPlayTime = firstPlayTime;
    }

    public String getRecordCompany() {
        return recordCompany;
    }

    public void setRecordCompany(String recordCompany) {
        this.recordCompany = recordCompany;
    }

    public String getStyleName() {
        return styleName;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public String getTv() {
        return tv;
    }

    public void setTv(String tv) {
        this.tv = tv;
    }

    /**
     * A string, not a boolean. Compare it as text and expect null when absent.
     */
    public String getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    /**
     * Boxed and possibly null. Nothing here keeps nowEpisodes at or below this count.
     */
    public Integer getEpisodes() {
        return episodes;
    }

    public void setEpisodes(Integer episodes) {
        this.episodes = episodes;
    }

    /**
     * Boxed and possibly null. Unboxing null throws, so check it before any comparison with
     * episodes.
     */
    public Integer getNowEpisodes() {
        return nowEpisodes;
    }

    public void setNowEpisodes(Integer nowEpisodes) {
        this.nowEpisodes = nowEpisodes;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    /**
     * Null when the answer names no site. Nothing here checks it against siteName.
     */
    public String getSubSrc() {
        return subSrc;
    }

    public void setSubSrc(String subSrc) {
        this.subSrc = subSrc;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    /**
     * Null when the answer has no page. The code that opens the album must check it first.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Either poster may be null. Nothing here falls back from one to the other.
     */
    public String getPostS1() {
        return postS1;
    }

    public void setPostS1(String postS1) {
        this.postS1 = postS1;
    }

    public String getPostS2() {
        return postS2;
    }

    public void setPostS2(String postS2) {
        this.postS2 = postS2;
    }

    /**
     * A count held as text. Parse it before any sum or sort.
     */
    public String getDayCount() {
        return dayCount;
    }

    public void setDayCount(String dayCount) {
        this.dayCount = dayCount;
    }
}
