/*
 * Holds one album record as private fields with plain getters and setters, plus the public vType
 * field and the nested ActorInfo type. Every accessor reads or writes exactly one field, with no
 * checks or conversion. Most values, including ones that look numeric such as rating, episodes and
 * playCount, are kept as text. Only dataType is a primitive int, and it reads 0 until it is set.
 */
package com.letv.leso.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Does no validation. Every reference field stays null until its setter is called, so callers must
 * check before using any value.
 */
public class AlbumNewDataBean{
	private String playStatus;
	private String otherName;
	private String weekCount;
	private String directory;
	private String aid;
	private String siteName;
	private String name;
	private String postH3;
	private String actorName; 
	/**
	 * Declared as ArrayList rather than List. Its setter therefore accepts only an ArrayList,
	 * unlike actorInfo, which takes any List.
	 */
	private ArrayList<DetailVideoInfo> videoList;
	private String subCategory; 
	private String areaName;
	private String postS2;
	private String nowEpisodes;
	private String englishName;
	private String rating;
	private String subSrc;
	private String postH1;
	private String recordCompany;
	private String videoType;
	private String area;
	private String episodes;
	private String subCategoryName;
	private String duration;
	/**
	 * A primitive, so there is no way to tell "never set" from an explicit 0.
	 */
	private int dataType;
	private String releaseDate;
	private String relationid;
	private String shortDesc;
	private String isEnd;
	private String relationAlbums;
	private String postH2;
	private String src;
	private String pushFlag;
	private String playCount;
	private String playStreams;
	private String categoryId;
	private String postS3;
	private String videoTypeName;
	private String category;
	private String poster20;
	private String vids;
	/**
	 * Nests a second record type with its own video list and counts. getAnotherSouce returns null
	 * unless setAnotherSouce was called.
	 */
	private AlbumWebSiteBean anotherSouce;
	private List<ActorInfo> actorInfo;
	private String rcompany;	
	private String postS1;
	private String description;
	private String url;
	private String categoryName;
	private String tag;
	private String fitAge;
	private String starring; 
	
	/**
	 * Public and without accessors, unlike every other field. Code reads and writes it directly,
	 * and it starts as null.
	 */
	public String vType;

	/**
	 * A public-field holder with no methods. Instances are created and filled field by field, and
	 * any field may remain null.
	 */
	public static class ActorInfo {
		
		public String id;
		public String name;
		public String role;
		public String poster;

	}
	
	/**
	 * Returns the stored list itself. Adding to or removing from the result changes what this bean
	 * holds.
	 */
	public List<ActorInfo> getActorInfo() {
		return actorInfo;
	}

	public String getActorName() {
		return actorName;
	}

	public String getAid() {
		return aid;
	}

	public AlbumWebSiteBean getAnotherSouce() {
		return anotherSouce;
	}

	public String getArea() {
		return area;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getCategory() {
		return category;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * Returns 0 when setDataType has never been called.
	 */
	public int getDataType() {
		return dataType;
	}

	public String getDescription() {
		return description;
	}

	public String getDirectory() {
		return directory;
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

	public String getFitAge() {
		return fitAge;
	}

	public String getIsEnd() {
		return isEnd;
	}

	public String getName() {
		return name;
	}
	
	public String getNowEpisodes() {
		return nowEpisodes;
	}

	public String getOtherName() {
		return otherName;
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

	public String getPostH1() {
		return postH1;
	}

	public String getPostH2() {
		return postH2;
	}

	public String getPostH3() {
		return postH3;
	}

	public String getPostS1() {
		return postS1;
	}

	public String getPostS2() {
		return postS2;
	}

	public String getPostS3() {
		return postS3;
	}

	public String getPoster20() {
		return poster20;
	}

	public String getPushFlag() {
		return pushFlag;
	}

	/**
	 * Returns the text as stored. A caller that needs a number must parse it and handle null or
	 * non-numeric input itself.
	 */
	public String getRating() {
		return rating;
	}

	public String getRcompany() {
		return rcompany;
	}

	public String getRecordCompany() {
		return recordCompany;
	}

	public String getRelationAlbums() {
		return relationAlbums;
	}

	public String getRelationid() {
		return relationid;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public String getShortDesc() {
		return shortDesc;
	}

	public String getSiteName() {
		return siteName;
	}

	public String getSrc() {
		return src;
	}

	public String getStarring() {
		return starring;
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

	public String getTag() {
		return tag;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Returns the same ArrayList instance the setter received, so changes through either reference
	 * are visible through both.
	 */
	public ArrayList<DetailVideoInfo> getVideoList() {
		return videoList;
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

	public String getWeekCount() {
		return weekCount;
	}

	/**
	 * Stores the caller's list reference, not a copy. Later changes the caller makes to that list
	 * show up here.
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

	/**
	 * Accepts any int, including negatives. No range is enforced.
	 */
	public void setDataType(int dataType) {
		this.dataType = dataType;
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

	public void setFitAge(String fitAge) {
		this.fitAge = fitAge;
	}

	public void setIsEnd(String isEnd) {
		this.isEnd = isEnd;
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

	/**
	 * Keeps the value as given, with no parsing. An empty or non-numeric string is stored
	 * unchanged.
	 */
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

	public void setSubCategory(String subCategory) {
		this.subCategory = subCategory;
	}

	public void setSubCategoryName(String subCategoryName) {
		this.subCategoryName = subCategoryName;
	}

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
	 * A null argument is stored as is. Callers iterating getVideoList must guard against null.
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

	public void setVids(String vids) {
		this.vids = vids;
	}

	/**
	 * Like every setter here, it overwrites the previous value without returning it.
	 */
	public void setWeekCount(String weekCount) {
		this.weekCount = weekCount;
	}

}
