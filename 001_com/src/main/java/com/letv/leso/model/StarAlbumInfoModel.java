/*
 * Holds one album record as a serializable bean. Scalar attributes are all kept as String, people
 * and platform data as String-to-String HashMaps, and the album's videos as a list of
 * StarVideoInfoModel. Every accessor only reads or writes its own field, with no validation,
 * conversion, defaults or copying, so whatever a caller sets, null included, is exactly what later
 * readers get. Collections are shared by reference between the caller of a setter, this object and
 * every caller of the matching getter. With no declared constructor, every field starts as null.
 */
package com.letv.leso.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class StarAlbumInfoModel implements Serializable {

    /**
     * Fixed stream version for Java serialization. Changing it makes previously serialized
     * instances fail to deserialize with InvalidClassException, while adding or removing fields
     * under the same value is tolerated by default serialization.
     */
    private static final long serialVersionUID = 3917450811148240453L;
    /**
     * Mutable list held by reference: setHighlight_field stores the caller's list and
     * getHighlight_field hands the same list back, so edits made through either side show up here.
     * It is null until set.
     */
    private ArrayList<String> highlight_field;

    private String highLightName;
    private String aid;
    private String name;
    private String subname;
    private String tvTitle;
    private String websiteTitle;
    private String mobileTitle;
    private String doubanid;
    /**
     * Kept as text rather than boolean. The field shares its name with the accessor isEnd(), which
     * Java allows because fields and methods are looked up separately.
     */
    private String isEnd;
    private String subCategory;
    private String subCategoryName;
    private String videoType;
    private String videoTypeName;
    /**
     * Numeric-looking values such as this one and the counts below are stored as text, so sorting
     * or arithmetic needs the caller to parse them and handle null or non-numeric content.
     * Compared as strings, "10" sorts before "9".
     */
    private String rating;
    private String category;
    private String categoryName;
    private String publishCompany;
    private String vidEpisode;
    private String sourceid;
    private String rcompany;
    private String videoPlayUrls;
    private String description;
    private String intro;
    private String actorPlay;
    private String starringPlay;
    private String isHomemade;
    private String tag;
    private String style;
    private String playTV;
    private String subSrc;
    private String videoBaseType;
    private String isDisplay;
    private String duration;
    private String compose;
    private String screenwriter;
    private String maker;
    private String authors;
    private String country;
    private String chargetype;
    private String ctime;
    private String mtime;
    private String releaseDate;
    private String allowforeign;
    private String programStyle;
    private String shortDesc;
    private String forder;
    private String recommLevel;
    private String monthCount;
    private String weekCount;
    private String dayCount;
    private String nowEpisodes;
    private String episodes;
    private String tvid;
    private String otherName;
    private String status;
    private String dataType;
    private String isdelete;
    private String hasHeight;
    private String src;
    private String url;
    private String englishName;
    private String relationid;
    private String previewEpisode;
    private String fid;
    private String copyright;
    private String allowMonth;
    private String nameQuanpin;
    private String language;
    private String playStatus;
    private String playCount;
    private String playStreams;
    private String area;
    private String areaName;
    private String ispay;
    private String nameJianpin;
    private String vids;
    private String payProduct;

    private String fitAge;

    /**
     * The declared type is the concrete HashMap, so the setter accepts a HashMap or a subclass
     * such as LinkedHashMap, but not a TreeMap or a plain Map.
     */
    private HashMap<String, String> actor;   //主演
    private HashMap<String, String> directory;  //导演
    /**
     * A list of maps with one map per entry. Neither the list nor its maps are copied or checked,
     * so null elements are kept as given.
     */
    private ArrayList<HashMap<String, String>> starring;//主演信息
    private HashMap<String, String> payPlatform;  //pc端的付费源包
    private HashMap<String, String> downloadPlatform;  //下载源包
    private HashMap<String, String> pushFlag;

    private HashMap<String, String> images;

    /**
     * Default serialization writes each element of this list. StarVideoInfoModel must therefore be
     * serializable, or writing this album throws NotSerializableException as soon as the list
     * holds an element; a null or empty list writes no elements at all.
     */
    private ArrayList<StarVideoInfoModel> videoList;


    /**
     * Returns the stored map itself, or null when setActor was never called, so callers must
     * null-check before iterating.
     */
    public HashMap<String, String> getActor() {
        return actor;
    }

    public String getActorPlay() {
        return actorPlay;
    }

    public String getAid() {
        return aid;
    }

    public String getAllowMonth() {
        return allowMonth;
    }

    public String getAllowforeign() {
        return allowforeign;
    }

    public String getArea() {
        return area;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAuthors() {
        return authors;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getChargetype() {
        return chargetype;
    }

    public String getCompose() {
        return compose;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getCountry() {
        return country;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDataType() {
        return dataType;
    }

    public String getDayCount() {
        return dayCount;
    }

    public String getDescription() {
        return description;
    }

    public HashMap<String, String> getDirectory() {
        return directory;
    }

    public String getDoubanid() {
        return doubanid;
    }

    public HashMap<String, String> getDownloadPlatform() {
        return downloadPlatform;
    }

    public String getDuration() {
        return duration;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getEpisodes() {
        return episodes;
    }

    public String getFid() {
        return fid;
    }

    public String getFitAge() {
        return fitAge;
    }

    public String getForder() {
        return forder;
    }

    public String getHighLightName() {
        return highLightName;
    }

    /**
     * Returns the live list, not a snapshot, so removing entries from it also removes them from
     * this model.
     */
    public ArrayList<String> getHighlight_field() {
        return highlight_field;
    }

    public HashMap<String, String> getImages() {
        return images;
    }

    public String getIntro() {
        return intro;
    }

    public String getLanguage() {
        return language;
    }

    public String getMaker() {
        return maker;
    }

    public String getMobileTitle() {
        return mobileTitle;
    }

    public String getMonthCount() {
        return monthCount;
    }

    public String getMtime() {
        return mtime;
    }

    public String getName() {
        return name;
    }

    public String getNameJianpin() {
        return nameJianpin;
    }

    public String getNameQuanpin() {
        return nameQuanpin;
    }

    public String getNowEpisodes() {
        return nowEpisodes;
    }

    public String getOtherName() {
        return otherName;
    }

    public HashMap<String, String> getPayPlatform() {
        return payPlatform;
    }

    public String getPayProduct() {
        return payProduct;
    }

    public String getPlayCount() {
        return playCount;
    }

    public String getPlayStatus() {
        return playStatus;
    }

    public String getPlayStreams() {
        return playStreams;
    }

    public String getPlayTV() {
        return playTV;
    }

    public String getPreviewEpisode() {
        return previewEpisode;
    }

    public String getProgramStyle() {
        return programStyle;
    }

    public String getPublishCompany() {
        return publishCompany;
    }

    public HashMap<String, String> getPushFlag() {
        return pushFlag;
    }

    public String getRating() {
        return rating;
    }

    public String getRcompany() {
        return rcompany;
    }

    public String getRecommLevel() {
        return recommLevel;
    }

    public String getRelationid() {
        return relationid;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getScreenwriter() {
        return screenwriter;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getSourceid() {
        return sourceid;
    }

    public String getSrc() {
        return src;
    }

    /**
     * Returns the stored list, whose inner maps are the same objects the setter received.
     */
    public ArrayList<HashMap<String, String>> getStarring() {
        return starring;
    }

    public String getStarringPlay() {
        return starringPlay;
    }

    public String getStatus() {
        return status;
    }

    public String getStyle() {
        return style;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public String getSubSrc() {
        return subSrc;
    }

    public String getSubname() {
        return subname;
    }

    public String getTag() {
        return tag;
    }

    public String getTvTitle() {
        return tvTitle;
    }

    public String getTvid() {
        return tvid;
    }


    public String getUrl() {
        return url;
    }

    public String getVidEpisode() {
        return vidEpisode;
    }

    public String getVideoBaseType() {
        return videoBaseType;
    }

    /**
     * Returns the live list, so adding to it changes this album's videos for every other holder of
     * the same reference.
     */
    public ArrayList<StarVideoInfoModel> getVideoList() {
        return videoList;
    }

    public String getVideoPlayUrls() {
        return videoPlayUrls;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getVideoTypeName() {
        return videoTypeName;
    }

    public String getVids() {
        return vids;
    }

    public String getWebsiteTitle() {
        return websiteTitle;
    }

    public String getWeekCount() {
        return weekCount;
    }

    /**
     * Because it returns String, java.beans introspection does not treat this is-prefixed method
     * as a getter. Together with setDisplay, the bean property is named display and is seen as
     * write-only by introspection.
     */
    public String isDisplay() {
        return isDisplay;
    }

    /**
     * Same pattern as isDisplay: the value is text, not a boolean, so callers compare its content
     * themselves. A null return means it was never set.
     */
    public String isEnd() {
        return isEnd;
    }

    /**
     * Reads the field hasHeight. The setter is setHasHeight, so introspection reports a hasHeight
     * property with a writer and no reader.
     */
    public String isHasHeight() {
        return hasHeight;
    }

    public String isHomemade() {
        return isHomemade;
    }

    /**
     * The matching setter keeps the Is prefix, setIsdelete, so the introspected property is named
     * isdelete.
     */
    public String isIsdelete() {
        return isdelete;
    }

    /**
     * Paired with setIspay, giving an introspected property named ispay. Like the other
     * is-prefixed methods here, it returns text rather than a boolean.
     */
    public String isIspay() {
        return ispay;
    }


    /**
     * Stores the reference without copying it; passing null clears the field.
     */
    public void setActor(HashMap<String, String> actor) {
        this.actor = actor;
    }

    public void setActorPlay(String actorPlay) {
        this.actorPlay = actorPlay;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setAllowMonth(String allowMonth) {
        this.allowMonth = allowMonth;
    }

    public void setAllowforeign(String allowforeign) {
        this.allowforeign = allowforeign;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setChargetype(String chargetype) {
        this.chargetype = chargetype;
    }

    public void setCompose(String compose) {
        this.compose = compose;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setDayCount(String dayCount) {
        this.dayCount = dayCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDirectory(HashMap<String, String> directory) {
        this.directory = directory;
    }

    /**
     * Writes the field isDisplay, although the setter's own name drops the is prefix carried by
     * the field and the getter.
     */
    public void setDisplay(String isDisplay) {
        this.isDisplay = isDisplay;
    }

    public void setDoubanid(String doubanid) {
        this.doubanid = doubanid;
    }

    public void setDownloadPlatform(HashMap<String, String> downloadPlatform) {
        this.downloadPlatform = downloadPlatform;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Writes the field isEnd; the setter's name lacks the is prefix.
     */
    public void setEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setEpisodes(String episodes) {
        this.episodes = episodes;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setFitAge(String fitAge) {
        this.fitAge = fitAge;
    }

    public void setForder(String forder) {
        this.forder = forder;
    }

    public void setHasHeight(String hasHeight) {
        this.hasHeight = hasHeight;
    }

    public void setHighLightName(String highLightName) {
        this.highLightName = highLightName;
    }

    public void setHighlight_field(ArrayList<String> highlight_field) {
        this.highlight_field = highlight_field;
    }

    /**
     * Writes the field isHomemade and pairs with the String-returning isHomemade().
     */
    public void setHomemade(String isHomemade) {
        this.isHomemade = isHomemade;
    }

    /**
     * Keeps the caller's map, so later puts by the caller are visible through getImages.
     */
    public void setImages(HashMap<String, String> images) {
        this.images = images;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsdelete(String isdelete) {
        this.isdelete = isdelete;
    }

    public void setIspay(String ispay) {
        this.ispay = ispay;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMaker(String maker) {
        this.maker = maker;
    }

    public void setMobileTitle(String mobileTitle) {
        this.mobileTitle = mobileTitle;
    }

    public void setMonthCount(String monthCount) {
        this.monthCount = monthCount;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameJianpin(String nameJianpin) {
        this.nameJianpin = nameJianpin;
    }

    public void setNameQuanpin(String nameQuanpin) {
        this.nameQuanpin = nameQuanpin;
    }

    public void setNowEpisodes(String nowEpisodes) {
        this.nowEpisodes = nowEpisodes;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public void setPayPlatform(HashMap<String, String> payPlatform) {
        this.payPlatform = payPlatform;
    }

    public void setPayProduct(String payProduct) {
        this.payProduct = payProduct;
    }

    public void setPlayCount(String playCount) {
        this.playCount = playCount;
    }

    public void setPlayStatus(String playStatus) {
        this.playStatus = playStatus;
    }

    public void setPlayStreams(String playStreams) {
        this.playStreams = playStreams;
    }

    public void setPlayTV(String playTV) {
        this.playTV = playTV;
    }

    public void setPreviewEpisode(String previewEpisode) {
        this.previewEpisode = previewEpisode;
    }

    public void setProgramStyle(String programStyle) {
        this.programStyle = programStyle;
    }

    public void setPublishCompany(String publishCompany) {
        this.publishCompany = publishCompany;
    }

    public void setPushFlag(HashMap<String, String> pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRcompany(String rcompany) {
        this.rcompany = rcompany;
    }

    public void setRecommLevel(String recommLevel) {
        this.recommLevel = recommLevel;
    }

    public void setRelationid(String relationid) {
        this.relationid = relationid;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setScreenwriter(String screenwriter) {
        this.screenwriter = screenwriter;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setSourceid(String sourceid) {
        this.sourceid = sourceid;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    /**
     * Stores the list as given; an empty list and null are both kept, and they remain
     * distinguishable to readers.
     */
    public void setStarring(ArrayList<HashMap<String, String>> starring) {
        this.starring = starring;
    }

    public void setStarringPlay(String starringPlay) {
        this.starringPlay = starringPlay;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public void setSubSrc(String subSrc) {
        this.subSrc = subSrc;
    }

    public void setSubname(String subname) {
        this.subname = subname;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTvTitle(String tvTitle) {
        this.tvTitle = tvTitle;
    }

    public void setTvid(String tvid) {
        this.tvid = tvid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVidEpisode(String vidEpisode) {
        this.vidEpisode = vidEpisode;
    }

    public void setVideoBaseType(String videoBaseType) {
        this.videoBaseType = videoBaseType;
    }

    /**
     * Replaces the whole list reference; it does not merge with a previously set list.
     */
    public void setVideoList(ArrayList<StarVideoInfoModel> videoList) {
        this.videoList = videoList;
    }

    public void setVideoPlayUrls(String videoPlayUrls) {
        this.videoPlayUrls = videoPlayUrls;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setVideoTypeName(String videoTypeName) {
        this.videoTypeName = videoTypeName;
    }

    /**
     * Stored as a single String; nothing here splits or checks it.
     */
    public void setVids(String vids) {
        this.vids = vids;
    }

    public void setWebsiteTitle(String websiteTitle) {
        this.websiteTitle = websiteTitle;
    }

    /**
     * Like the other counts, kept as text without parsing, so a value such as "abc" is accepted
     * and only fails where a caller parses it.
     */
    public void setWeekCount(String weekCount) {
        this.weekCount = weekCount;
    }


}
