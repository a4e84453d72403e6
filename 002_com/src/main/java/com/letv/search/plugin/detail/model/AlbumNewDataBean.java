/*
 * Holds the data of one album as a mutable bean. Most fields are private and reached through
 * paired getters and setters, while vType and the members of the nested ActorInfo are public and
 * read and written directly. The only logic is getExternalIdFinal. It picks either this album's
 * own externalId or the external_id of the AlbumWebSiteBean kept in anotherSouce, depending on
 * whether subSrc differs from defaultSubSrc. Lists, maps and the nested bean are stored and
 * returned by reference, so changing one obtained from a getter changes the bean. Nothing is
 * checked or defaulted: every reference is null and every int is 0 until set.
 */
package com.letv.search.plugin.detail.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlbumNewDataBean {
    /**
     * Returned as the same List instance that was set; its elements are ActorInfo records with
     * public fields and no accessors.
     */
    private List<ActorInfo> actorInfo;
    private String actorName;

    /**
     * Plain record of one actor entry. All five fields are public and have no getters or setters,
     * so code reads and writes them directly, and each starts as null.
     */
    public static class ActorInfo {
        public String id;
        public String name;
        public String poster;
        public String posterNew;
        public String role;
    }
    private String aid;
    /**
     * Second source for this album, read by getExternalIdFinal only when subSrc and defaultSubSrc
     * are both non-null and differ. The field is spelled anotherSouce, and its getter and setter
     * use that same spelling.
     */
    private AlbumWebSiteBean anotherSouce;
    private String area;
    private String areaName;
    private String category;
    private String categoryId;
    private String categoryName;
    /**
     * Kept as an int here, so it reads 0 until set; the same-named field in AlbumWebSiteBean is a
     * String.
     */
    private int dataType;
    private String defaultSubSrc;
    private String description;
    private String directory;
    private String duration;
    private String englishName;
    private String episodes;
    private String externalId;
    /**
     * Public and without accessors, unlike the fields around it, so it is read and written
     * directly rather than through a getter or setter pair.
     */
    public String vType;

	private String fitAge;
    /**
     * isCoupon and isPay are ints that start at 0, while isEnd, pushFlag and the other flag-like
     * fields in this class are Strings that start as null.
     */
    private int isCoupon;
    private String isEnd;
    private int isPay;
    /**
     * Named with an underscore, and its accessors keep that form as getLetv_original_id and
     * setLetv_original_id.
     */
    private String letv_original_id;
    private String msg;
    private String name;
    private String nowEpisodes;
    private String otherName;
    /**
     * Stored as given and returned as the same Map, so the caller and the bean share one map.
     */
    private Map<String, String> payPlatform;
    private String payType;
    private String playCount;
    private String playStatus;
    private String playStreams;
    private String postH1;
    private String postH2;
    private String postH3;
    private String postS1;
    private String postS2;
    private String postS3;
    private String poster20;
    private String pushFlag;
    private String rating;
    private String rcompany;
    private String recordCompany;
    private String relationAlbums;
    private String relationid;
    private String releaseDate;
    private String shortDesc;
    private String siteName;
    private String src;
    private String starring;
    /**
     * streamList and videoList are declared as ArrayList, so their setters accept only that class,
     * while actorInfo here and the video list in AlbumWebSiteBean use the List interface.
     */
    private ArrayList<VideoStreamInfo> streamList;
    private String subCategory;
    private String subCategoryName;
    private String subSrc;
    private String tag;
    private String url;
    private ArrayList<DetailVideoInfo> videoList;
    private String videoType;
    private String videoTypeName;
    private String vids;
    private String weekCount;

    /**
     * Returns the stored list itself, or null if none was set; adding to it changes this bean.
     */
    public List<ActorInfo> getActorInfo() {
        return this.actorInfo;
    }

    public String getActorName() {
        return this.actorName;
    }

    public String getAid() {
        return this.aid;
    }

    public AlbumWebSiteBean getAnotherSouce() {
        return this.anotherSouce;
    }

    public String getArea() {
        return this.area;
    }

    public String getAreaName() {
        return this.areaName;
    }

    public String getCategory() {
        return this.category;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public int getDataType() {
        return this.dataType;
    }

    public String getDefaultSubSrc() {
        return this.defaultSubSrc;
    }

    public String getDescription() {
        return this.description;
    }

    public String getDirectory() {
        return this.directory;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getEnglishName() {
        return this.englishName;
    }

    public String getEpisodes() {
        return this.episodes;
    }

    /**
     * Returns the field as stored, without the source comparison that getExternalIdFinal applies.
     */
    public String getExternalId() {
        return this.externalId;
    }
    
    /**
     * Returns anotherSouce's external_id when subSrc and defaultSubSrc are both non-null, unequal
     * by case-sensitive String.equals, and anotherSouce is set; otherwise it returns externalId.
     * For example, defaultSubSrc "a", subSrc "b" and a set anotherSouce yield
     * anotherSouce.getExternal_id(), which may itself be null. With subSrc "a", or with
     * anotherSouce null, the method yields externalId instead. Both strings are null-checked
     * before equals is called, so a missing value selects the fallback rather than throwing.
     */
    public String getExternalIdFinal() {
    	if (this.defaultSubSrc != null && this.subSrc != null && this.defaultSubSrc.equals(this.subSrc) == false
    			&& getAnotherSouce() != null) {
			return getAnotherSouce().getExternal_id();
		}
    	// Also reached when the two sources match, so an album whose subSrc equals defaultSubSrc
    	// uses its own externalId even if anotherSouce is set.
    	return this.externalId;
    }

    public String getFitAge() {
        return this.fitAge;
    }

    public int getIsCoupon() {
        return this.isCoupon;
    }

    public String getIsEnd() {
        return this.isEnd;
    }

    public int getIsPay() {
        return this.isPay;
    }

    public String getLetv_original_id() {
        return this.letv_original_id;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getName() {
        return this.name;
    }

    public String getNowEpisodes() {
        return this.nowEpisodes;
    }

    public String getOtherName() {
        return this.otherName;
    }

    public Map<String, String> getPayPlatform() {
        return this.payPlatform;
    }

    public String getPayType() {
        return this.payType;
    }

    public String getPlayCount() {
        return this.playCount;
    }

    public String getPlayStatus() {
        return this.playStatus;
    }

    public String getPlayStreams() {
        return this.playStreams;
    }

    public String getPostH1() {
        return this.postH1;
    }

    public String getPostH2() {
        return this.postH2;
    }

    public String getPostH3() {
        return this.postH3;
    }

    public String getPostS1() {
        return this.postS1;
    }

    public String getPostS2() {
        return this.postS2;
    }

    public String getPostS3() {
        return this.postS3;
    }

    public String getPoster20() {
        return this.poster20;
    }

    public String getPushFlag() {
        return this.pushFlag;
    }

    public String getRating() {
        return this.rating;
    }

    public String getRcompany() {
        return this.rcompany;
    }

    public String getRecordCompany() {
        return this.recordCompany;
    }

    public String getRelationAlbums() {
        return this.relationAlbums;
    }

    public String getRelationid() {
        return this.relationid;
    }

    public String getReleaseDate() {
        return this.releaseDate;
    }

    public String getShortDesc() {
        return this.shortDesc;
    }

    public String getSiteName() {
        return this.siteName;
    }

    public String getSrc() {
        return this.src;
    }

    public String getStarring() {
        return this.starring;
    }

    public ArrayList<VideoStreamInfo> getStreamList() {
        return this.streamList;
    }

    public String getSubCategory() {
        return this.subCategory;
    }

    public String getSubCategoryName() {
        return this.subCategoryName;
    }

    public String getSubSrc() {
        return this.subSrc;
    }

    public String getTag() {
        return this.tag;
    }

    public String getUrl() {
        return this.url;
    }

    public ArrayList<DetailVideoInfo> getVideoList() {
        return this.videoList;
    }

    public String getVideoType() {
        return this.videoType;
    }

    public String getVideoTypeName() {
        return this.videoTypeName;
    }

    public String getVids() {
        return this.vids;
    }

    public String getWeekCount() {
        return this.weekCount;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list show
     * through getActorInfo.
     */
    public void setActorInfo(List<ActorInfo> actorInfo) {
        this.actorInfo = actorInfo;
    }

    public void setActorName(String actorName) {
        this.actorName = actorName;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    /**
     * Setting null here makes getExternalIdFinal return externalId whatever subSrc and
     * defaultSubSrc hold.
     */
    public void setAnotherSouce(AlbumWebSiteBean anotherSouce) {
        this.anotherSouce = anotherSouce;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    /**
     * Together with subSrc, this decides which external id getExternalIdFinal returns; leaving
     * either one null forces the album's own externalId.
     */
    public void setDefaultSubSrc(String defaultSubSrc) {
        this.defaultSubSrc = defaultSubSrc;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setEpisodes(String episodes) {
        this.episodes = episodes;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setFitAge(String fitAge) {
        this.fitAge = fitAge;
    }

    public void setIsCoupon(int isCoupon) {
        this.isCoupon = isCoupon;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public void setLetv_original_id(String letv_original_id) {
        this.letv_original_id = letv_original_id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNowEpisodes(String nowEpisodes) {
        this.nowEpisodes = nowEpisodes;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    /**
     * Stores the map reference as given, with no copy, and accepts null.
     */
    public void setPayPlatform(Map<String, String> payPlatform) {
        this.payPlatform = payPlatform;
    }

    public void setPayType(String payType) {
        this.payType = payType;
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

    public void setPostH1(String postH1) {
        this.postH1 = postH1;
    }

    public void setPostH2(String postH2) {
        this.postH2 = postH2;
    }

    public void setPostH3(String postH3) {
        this.postH3 = postH3;
    }

    public void setPostS1(String postS1) {
        this.postS1 = postS1;
    }

    public void setPostS2(String postS2) {
        this.postS2 = postS2;
    }

    public void setPostS3(String postS3) {
        this.postS3 = postS3;
    }

    public void setPoster20(String poster20) {
        this.poster20 = poster20;
    }

    public void setPushFlag(String pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRcompany(String rcompany) {
        this.rcompany = rcompany;
    }

    public void setRecordCompany(String recordCompany) {
        this.recordCompany = recordCompany;
    }

    public void setRelationAlbums(String relationAlbums) {
        this.relationAlbums = relationAlbums;
    }

    public void setRelationid(String relationid) {
        this.relationid = relationid;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public void setStarring(String starring) {
        this.starring = starring;
    }

    public void setStreamList(ArrayList<VideoStreamInfo> streamList) {
        this.streamList = streamList;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    /**
     * Compared against defaultSubSrc in getExternalIdFinal; a value differing from it switches
     * that method to anotherSouce's external_id when anotherSouce is set.
     */
    public void setSubSrc(String subSrc) {
        this.subSrc = subSrc;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Keeps the given ArrayList itself, so changes made to it afterwards show through
     * getVideoList.
     */
    public void setVideoList(ArrayList<DetailVideoInfo> videoList) {
        this.videoList = videoList;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setVideoTypeName(String videoTypeName) {
        this.videoTypeName = videoTypeName;
    }

    /**
     * vids is held as a single String; nothing in this class splits or parses it.
     */
    public void setVids(String vids) {
        this.vids = vids;
    }

    public void setWeekCount(String weekCount) {
        this.weekCount = weekCount;
    }
    
}
