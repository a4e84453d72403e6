/*
 * Serializable bean of video detail fields, read and written through plain getters and setters
 * with no checks or derived values. Unlike StarVideoInfoModel, dataType here is a String and the
 * homemade accessors are getIsHomemade and setIsHomemade, so code that moves values between the
 * two must convert dataType. The six map fields are stored and returned as the caller's own
 * HashMap objects, so a change made through either side is shared.
 */
package com.letv.leso.model;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 类描述：电影详细信息 <br/><br/>
 * 功能详细描述： <5表示有 1表示无>
 */
public class VideoStarInfo implements Serializable {
	/**
	 * Changing this value makes previously serialized instances fail to load with
	 * InvalidClassException; keep it when adding compatible fields.
	 */
	private static final long serialVersionUID = 8973343779193242931L;
	/**
	 * 主演
	 */
	private HashMap<String, String> actor;

	/**
	 * 专辑Id
	 */
	private String aid;
	/**
	 * 精选序号
	 */
	private String aorder;
	/**
	 * 电影地区名
	 */
	private String area;
	/**
	 * Kept alongside area with no comment of its own; the class never derives one from the other.
	 */
	private String areaName;
	/**
	 * 分类名
	 */
	private String category;
	/**
	 * 分支名
	 */
	private String categoryName;

	/**
	 * 版权
	 */
	private String copyright;

	// 创建时间
	private String ctime;

	/**
	 * 数据类型 1==表示专辑 2=电影
	 */
	private String dataType;
	/**
	 * 今日播放
	 */
	private String dayCount;
	/**
	 * 导演
	 */
	private HashMap<String, String> directory;
	/**
	 * 录播源
	 */
	private HashMap<String, String> downloadPlatform;
	/**
	 * 影片时长
	 */
	private String duration;
	/**
	 * 英文名
	 */
	private String englishName;
	/**
	 * 集数
	 */
	private String episodes;
	/**
	 * 影片标题剧
	 */
	private String highLightName;
	/**
	 * 视频图片
	 */
	private HashMap<String, String> images;

	/**
	 * 是否自作剧
	 */
	private String isHomemade;
	/**
	 * 语言
	 */
	private String language;
	/**
	 * 影片id（站内视频id）
	 */
	private String mid;
	/**
	 * 影片名
	 */
	private String name;

	/**
	 * 影片全拼
	 */
	private String nameQuanpin;
	/**
	 * 影片副名
	 */
	private String otherName;
	/**
	 * 点播平台
	 */
	private HashMap<String, String> payPlatform;
	/**
	 * Held as a String, so sorting or summing play counts needs a parse, and a null or non-numeric
	 * value must be handled by the caller.
	 */
	private String playCount;
	/**
	 * 点播源
	 */
	private HashMap<String, String> pushFlag;
	/**
	 * 评分
	 */
	private String rating;
	/**
	 * 播放时间
	 */
	private String releaseDate;
	/**
	 * 专辑简述
	 */
	private String shortDesc;
	/**
	 * 题材
	 */
	private String style;
	/**
	 * 分支名id
	 */
	private String subCategory;
	/**
	 * 二分支
	 */
	private String subCategoryName;

	/**
	 * 副标题
	 */
	private String subName;

	/**
	 * 影片id(点播线上使用)
	 */
	private String tvid;
	/**
	 * 专辑播放地址
	 */
	private String url;

	/**
	 * Stored as given; nothing in this class fills it or checks its form.
	 */
	private String userid;

	/**
	 * 预留字段（只暂无可填）
	 */
	private String vid;
	/**
	 * 视频图片
	 */
	private String videoPic;

	/**
	 * 视频类别：电视剧，动漫，电影等等
	 */
	private String videoType;
	/**
	 * 视频图片
	 */
	private String viewPic;
	/**
	 * 多平台播放源(ios android wep pc) 5有1无
	 */
	private String watchingFocus;

	/**
	 * Returns the stored map itself, so changes made by the caller alter this object; null until
	 * setActor is called.
	 */
	public HashMap<String, String> getActor() {
		return actor;
	}

	public String getAid() {
		return aid;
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

	public String getCategory() {
		return category;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getCopyright() {
		return copyright;
	}

	public String getCtime() {
		return ctime;
	}

	/**
	 * Returns the String as set, or null if unset, so a comparison against the listed values
	 * should put the literal first or check for null.
	 */
	public String getDataType() {
		return dataType;
	}

	public String getDayCount() {
		return dayCount;
	}

	public HashMap<String, String> getDirectory() {
		return directory;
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

	public String getHighLightName() {
		return highLightName;
	}

	public HashMap<String, String> getImages() {
		return images;
	}

	/**
	 * A String rather than a boolean, so null means the value was never set and any other text
	 * must be compared as a string.
	 */
	public String getIsHomemade() {
		return isHomemade;
	}

	public String getLanguage() {
		return language;
	}

	public String getMid() {
		return mid;
	}

	public String getName() {
		return name;
	}

	public String getNameQuanpin() {
		return nameQuanpin;
	}

	public String getOtherName() {
		return otherName;
	}

	public HashMap<String, String> getPayPlatform() {
		return payPlatform;
	}

	public String getPlayCount() {
		return playCount;
	}

	/**
	 * Returns the raw map; VideoPlayModel.setPushFlags accepts a map of this same type and
	 * flattens it into one String.
	 */
	public HashMap<String, String> getPushFlag() {
		return pushFlag;
	}

	public String getRating() {
		return rating;
	}

	public String getReleaseDate() {
		return releaseDate;
	}

	public String getShortDesc() {
		return shortDesc;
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

	public String getSubName() {
		return subName;
	}

	public String getTvid() {
		return tvid;
	}

	public String getUrl() {
		return url;
	}

	public String getUserid() {
		return userid;
	}

	public String getVid() {
		return vid;
	}

	public String getVideoPic() {
		return videoPic;
	}

	public String getVideoType() {
		return videoType;
	}

	public String getViewPic() {
		return viewPic;
	}

	public String getWatchingFocus() {
		return watchingFocus;
	}

	/**
	 * Keeps the caller's map without copying; passing null clears the field.
	 */
	public void setActor(HashMap<String, String> actor) {
		this.actor = actor;
	}

	public void setAid(String aid) {
		this.aid = aid;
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

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	/**
	 * Accepts any String, including values outside those listed on the field, since nothing checks
	 * it.
	 */
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public void setDayCount(String dayCount) {
		this.dayCount = dayCount;
	}

	public void setDirectory(HashMap<String, String> directory) {
		this.directory = directory;
	}

	public void setDownloadPlatform(HashMap<String, String> downloadPlatform) {
		this.downloadPlatform = downloadPlatform;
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

	public void setHighLightName(String highLightName) {
		this.highLightName = highLightName;
	}

	public void setImages(HashMap<String, String> images) {
		this.images = images;
	}

	public void setIsHomemade(String isHomemade) {
		this.isHomemade = isHomemade;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNameQuanpin(String nameQuanpin) {
		this.nameQuanpin = nameQuanpin;
	}

	public void setOtherName(String otherName) {
		this.otherName = otherName;
	}

	/**
	 * Stores the map reference as given, so later edits to it by the caller also change this
	 * object.
	 */
	public void setPayPlatform(HashMap<String, String> payPlatform) {
		this.payPlatform = payPlatform;
	}

	public void setPlayCount(String playCount) {
		this.playCount = playCount;
	}

	public void setPushFlag(HashMap<String, String> pushFlag) {
		this.pushFlag = pushFlag;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}

	public void setShortDesc(String shortDesc) {
		this.shortDesc = shortDesc;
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

	public void setSubName(String subName) {
		this.subName = subName;
	}

	/**
	 * Sets only tvid; mid and vid are separate fields and keep their own values.
	 */
	public void setTvid(String tvid) {
		this.tvid = tvid;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public void setVideoPic(String videoPic) {
		this.videoPic = videoPic;
	}

	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}

	public void setViewPic(String viewPic) {
		this.viewPic = viewPic;
	}

	/**
	 * Stores the per-platform availability text as one String; nothing here splits it into
	 * separate platforms.
	 */
	public void setWatchingFocus(String watchingFocus) {
		this.watchingFocus = watchingFocus;
	}

}
