/*
 * Holds one local search result as a flat set of fields that mixes album, video, star-work, topic
 * and live data, filled in from the search response. Most fields are private with a plain getter
 * and setter; actor, works, images and vType are public, and videoList is package-visible, with no
 * accessors. Nothing is checked or derived: unset ints read 0 and everything else reads null. Each
 * getter returns the stored object itself, so changes to a returned map or list show in this
 * model. searchLive links a full SearchLive record, which serializes along with this one.
 */
package com.letv.leso.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 本地搜索返回信息实体<br>
 */
public class SearchResultModel implements Serializable {

	/**
	 * Fixed serialization version id; changing it stops streams written under the old value from
	 * reading back.
	 */
	private static final long serialVersionUID = 3081600847762395654L;
	private String videoPic; // 影片海报地址
	private String viewPic;
	private String isEnd; // 是否完结状态
	private String albumNameList; // 所属专辑剧名
	private String videoNameList; // 视界库查询多个剧名
	private String name;
	private String vids; // 正片视频id
	/**
	 * Each actor is a String-to-String map rather than a typed object, so readers must know which
	 * keys the response uses. The list is returned without copying.
	 */
	private ArrayList<HashMap<String, String>> starring; // 影片演员
	/**
	 * Director data is a single String map; like starring, HashMap is Serializable, so it goes
	 * through Java serialization with the model.
	 */
	private HashMap<String, String> directory; // 导演
	private String areaName;// 地区
	private String videoType; // 影片类型视频类型，网络影片
	private String videoTypeName; // 影片类型视频类型，网络影片
	private String area; // 地区
	private String description;// 描述剧集-简介
	private String releaseDate;// 发布日期
	/**
	 * Kept as a String, so any arithmetic on the seconds needs a parse first, and that parse fails
	 * on an empty or non-numeric value.
	 */
	private String duration;// 时长，按秒展示
	private String categoryName;// 分类名称
	private String aid;// 专辑id
	/**
	 * aid, vid and vids are independent Strings; no code here splits vids into separate ids or
	 * relates it to vid.
	 */
	private String vid;// 视频id
	/**
	 * starSrc is an int code with no accessor logic, so it reads 0 when the response leaves it
	 * out.
	 */
	private int starSrc;
	private String url;
	private String src;// 专题来源（sns,媒资）
	private String nowEpisodes; // 已更多少集
	private String episodes; // 共多少集
	private String liveinfo; // 直播状态
	/**
	 * Has no modifier, so classes in com.letv.leso.model can reach it directly as well as through
	 * getVideoList. Serializing the model needs its VideoStarInfo elements to be Serializable.
	 */
	List<VideoStarInfo> videoList;
	/**
	 * categoryId and category are separate ints and nothing copies one into the other, so code
	 * that reads one will not see a value set only on the other.
	 */
	private int categoryId;
	private int category; // 二级分类
	private int dataType; // 数据类型
	/**
	 * Public with no getter or setter, so it is read and written directly; the same goes for
	 * works, images and vType.
	 */
	public HashMap<String, String> actor;// 出演
	private HashMap<String, String> playPlatform;
	/**
	 * Serializing the model writes these StarWorksModel elements too, so they must be Serializable
	 * for that to succeed.
	 */
	public List<StarWorksModel> works;// 艺人作品

	/**
	 * SearchLive implements Serializable, so a set searchLive travels with this model when it is
	 * serialized.
	 */
	private SearchLive searchLive;
	public HashMap<String, String> images; // 影片海报地址

	/**
	 * vType is a String, so the codes 50 to 53 compare as text, not as numbers.
	 */
	public String vType; // 主题类型 50、51、52、53 影人、个人、组织、品牌
	// 50：影人和个人无分类，组织和品牌共用一个分类：1 电影人， 2 电视人， 3 制片机构， 4 渠道
	private String subCategory;
	private String subCategoryName;
	private String pushFlag;// · 是否点赞
	private String aorder;// 专辑对应的集号
	private String sid;// 专题id
	private String subSrc; // 不用考虑该字段
	private String playStreams;
	private String subTitle;
	private String poster20;
	/**
	 * The six poster fields postH1 to postH3 and postS1 to postS3 are independent Strings, and
	 * none falls back to another, so a caller wanting any poster has to check each one for null.
	 */
	private String postH1;
	private String postH2;
	private String postH3;
	private String postS1;
	private String postS2;
	private String postS3;
	/**
	 * Play count and rating are Strings, so sorting or comparing them numerically needs a parse
	 * that fails on empty or non-numeric text.
	 */
	private String playCount; // 播放量字段
	private String rating; // 评分字段

	public String getAid() {
		return aid;
	}

	public String getAlbumNameList() {
		return albumNameList;
	}

	public String getAorder() {
		return aorder;
	}

	public String getArea() {
		return area;
	}

	public String getAreaName() {
		return areaName;
	}

	public int getCategory() {
		return category;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public int getDataType() {
		return dataType;
	}

	public String getDescription() {
		return description;
	}

	public HashMap<String, String> getDirectory() {
		return directory;
	}

	public String getDuration() {
		return duration;
	}

	public String getEpisodes() {
		return episodes;
	}

	public String getIsEnd() {
		return isEnd;
	}

	public String getLiveinfo() {
		return liveinfo;
	}

	public String getName() {
		return name;
	}

	public String getNowEpisodes() {
		return nowEpisodes;
	}

	public String getPlayCount() {
		return playCount;
	}

	public HashMap<String, String> getPlayPlatform() {
		return playPlatform;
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

	public String getRating() {
		return rating;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public SearchLive getSearchLive() {
		return searchLive;
	}

	public String getSid() {
		return sid;
	}

	public String getSrc() {
		return src;
	}

	public int getStarSrc() {
		return starSrc;
	}

	public ArrayList<HashMap<String, String>> getStarring() {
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

	public String getSubTitle() {
		return subTitle;
	}

	public String getUrl() {
		return url;
	}

	public String getVid() {
		return vid;
	}

	public List<VideoStarInfo> getVideoList() {
		return videoList;
	}

	public String getVideoNameList() {
		return videoNameList;
	}

	public String getVideoPic() {
		return videoPic;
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

	public String getViewPic() {
		return viewPic;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public void setAlbumNameList(String albumNameList) {
		this.albumNameList = albumNameList;
	}

	public void setAorder(String aorder) {
		this.aorder = aorder;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDirectory(HashMap<String, String> directory) {
		this.directory = directory;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setEpisodes(String episodes) {
		this.episodes = episodes;
	}

	public void setIsEnd(String isEnd) {
		this.isEnd = isEnd;
	}

	public void setLiveinfo(String liveinfo) {
		this.liveinfo = liveinfo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNowEpisodes(String nowEpisodes) {
		this.nowEpisodes = nowEpisodes;
	}

	public void setPlayCount(String playCount) {
		this.playCount = playCount;
	}

	public void setPlayPlatform(HashMap<String, String> playPlatform) {
		this.playPlatform = playPlatform;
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

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public void setSearchLive(SearchLive searchLive) {
		this.searchLive = searchLive;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public void setStarSrc(int starSrc) {
		this.starSrc = starSrc;
	}

	public void setStarring(ArrayList<HashMap<String, String>> starring) {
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

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public void setVideoList(List<VideoStarInfo> videoList) {
		this.videoList = videoList;
	}

	public void setVideoNameList(String videoNameList) {
		this.videoNameList = videoNameList;
	}

	public void setVideoPic(String videoPic) {
		this.videoPic = videoPic;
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

	public void setViewPic(String viewPic) {
		this.viewPic = viewPic;
	}

    private String letv_original_id;

    public String getLetv_original_id() { return this.letv_original_id; }

    public void setLetv_original_id(String letv_original_id) { this.letv_original_id = letv_original_id; }

    private String globalId;

    public String getGlobalId() { return this.globalId; }

    public void setGlobalId(String globalId) { this.globalId = globalId; }

    /**
     * An int that reads 0 until set, so a 0 cannot be told apart from an unset position.
     */
    private int position;

    public int getPosition() { return this.position; }

    public void setPosition(int position) { this.position = position; }

    /**
     * ispay, isHomemade and payType are Strings, while isCoupon and isVerified below are ints, so
     * each flag must be compared in its own type.
     */
    private String ispay;

    public String getIspay() { return this.ispay; }

    public void setIspay(String ispay) { this.ispay = ispay; }

    /**
     * Like playPlatform, a String-to-String map that is returned without copying.
     */
    private java.util.HashMap<String, String> payPlatform;

    public java.util.HashMap<String, String> getPayPlatform() { return this.payPlatform; }

    public void setPayPlatform(java.util.HashMap<String, String> payPlatform) { this.payPlatform = payPlatform; }

    private String isHomemade;

    public String getIsHomemade() { return this.isHomemade; }

    public void setIsHomemade(String isHomemade) { this.isHomemade = isHomemade; }

    private String payType;

    public String getPayType() { return this.payType; }

    public void setPayType(String payType) { this.payType = payType; }

    private int isCoupon;

    public int getIsCoupon() { return this.isCoupon; }

    public void setIsCoupon(int isCoupon) { this.isCoupon = isCoupon; }

    private int isVerified;

    public int getIsVerified() { return this.isVerified; }

    public void setIsVerified(int isVerified) { this.isVerified = isVerified; }

    /**
     * mid, sourceId, contentId and subjectType are free-form String ids with no link to aid, vid
     * or sid in this class; nothing here keeps them consistent.
     */
    private String mid;

    public String getMid() { return this.mid; }

    public void setMid(String mid) { this.mid = mid; }

    private String sourceId;

    public String getSourceId() { return this.sourceId; }

    public void setSourceId(String sourceId) { this.sourceId = sourceId; }

    private String contentId;

    public String getContentId() { return this.contentId; }

    public void setContentId(String contentId) { this.contentId = contentId; }

    private String subjectType;

    public String getSubjectType() { return this.subjectType; }

    public void setSubjectType(String subjectType) { this.subjectType = subjectType; }
}
