/*
 * Holds one video entry as a serializable bean whose fields are each read and written by a plain
 * getter and setter, with no checks, conversion or defaults. Most fields are Strings, including
 * the counts, times and yes/no flags their comments describe, so callers parse them themselves.
 * dataType is the only int and reads 0 if never set; every other field starts as null. The map and
 * list fields are stored and returned as the very objects passed in, so a caller that changes a
 * returned map changes this model too.
 */
package com.letv.leso.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 演员页，影视页三个关联影视剧tab页获取剧集数据
 */
public class StarVideoInfoModel implements Serializable {
	/**
	 * Fixed so that Java serialization accepts instances written before and after compatible field
	 * changes; changing this value makes streams written with the old value fail to load with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 7104054262421390644L;
	/*
	 * 演员
	 */
	private HashMap<String, String> actor;
	/**
	 * 演员页面：演员名 影视页面：主演名
	 */
	private String actorPlay;
	/**
	 * 专辑aid
	 */
	private String aid;
	/**
	 * 精选序号
	 */
	private String aorder;
	/**
	 * 产地
	 */
	private String area;
	/**
	 *地区中文名
	 */
	private String areaName;
	/**
	 * 作者
	 */
	private String authors;
	/**
	 * 分类
	 */
	private String category;
	/**
	 * 分类名称
	 */
	private String categoryName;

	/**
	 * 编剧
	 */
	private String compose;
	/**
	 * 播放限制
	 */
	private String controlAreas;
	/**
	 * 版权
	 */
	private String copyright;
	/**
	 * 版权公司
	 */
	private String copyrightCompany;
	// 创建时间
	private String ctime;
	/**
	 * 数据类型
	 */
	private int dataType;
	/**
	 * 今日播放
	 */
	private String dayCount;
	/**
	 * 影片描述
	 */
	private String description;
	/*
	 * 导演
	 */
	private HashMap<String, String> directory;
	/**
	 * 限制
	 */
	private String disableType;
	/**
	 * 录播源
	 */
	private HashMap<String, String> downloadPlatform;
	/**
	 * 视频时长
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
	 * 是否自制剧
	 */
	private String isHomemade;
	/**
	 * 是否删除
	 */
	private String isdelete;

	/**
	 * 期数
	 */
	private String issue;

	/**
	 * No note gives its meaning; like the other String fields it stays null until setLanguage is
	 * called.
	 */
	private String language;

	/**
	 * 影片id(站内影片使用存在多个视频id的时候，mid作为主视频id使用)
	 */
	private String mid;
	/**
	 * Kept apart from name, tvTitle and websiteTitle; the class never fills one title from
	 * another, so each must be set on its own.
	 */
	private String mobileTitle;
	/**
	 * 修改时间
	 */
	private String mtime;
	/**
	 * 影片名
	 */
	private String name;

	/**
	 * 影片简拼
	 */
	private String nameJianpin;
	/**
	 * 影片全拼
	 */
	private String nameQuanpin;
	/**
	 * 影片副名
	 */
	private String otherName;
	/**
	 * 平台
	 */
	private HashMap<String, String> payPlatform;
	/**
	 * 防盗链图片
	 */
	private String picOriginal;
	/**
	 * 播放量
	 */
	private String playCount;
	/**
	 * 专辑串电视剧排序
	 */
	private String porder;

	/**
	 * 点播源
	 */
	private HashMap<String, String> pushFlag;
	/**
	 * 评分
	 */
	private String rating;
	/**
	 * 录制公司
	 */
	private String recordCompany;
	
	/**
	 * 播放日期
	 */
	private String releaseDate;
	/**
	 * 专辑简述
	 */
	private String shortDesc;
	/**
	 * 来源
	 */
	private String source;
	/**
	 * 出品公司Id
	 */
	private String sourceId;
	/**
	 * 发行时间
	 */
	private String spDate;
	/**
	 * 主演
	 */
	private ArrayList<HashMap<String, String>> starring;
	/**
	 * 主演
	 */
	private String startringPlay;
	/**
	 * true:已完结 false:未完结
	 */
	private String status;

	/**
	 * 题材
	 */
	private String style;
	/**
	 * 子分类
	 */
	private String subCategory;
	/**
	 * 子分类名称
	 */
	private String subCategoryName;

	/**
	 * 副标题
	 */
	private String subName;
	/**
	 * 电视剧标题
	 */
	private String tvTitle;
	/**
	 * 影片id(点播线上使用，存在一个视频ida的时候，tvid作为视频id使用)
	 */
	private String tvid;
	/**
	 * 播放地址
	 */
	private String url;
	/**
	 * Stored as a String like aid, mid, tvid and vid, so any numeric comparison needs an explicit
	 * parse by the caller.
	 */
	private String userid;
	/**
	 * 预留字段暂无可填 vid
	 */
	private String vid;
	/**
	 * 视频图片
	 */
	private String videoPic;
	/**
	 * 视频类别:电影，电视，动漫，纪录片，综艺，音乐,体育
	 */
	private String videoType;
	/**
	 * 视频剧照图片
	 */
	private String viewPic;
	/**
	 * 多平台播放源(ios、WEB、andriod、pc)
	 */
	private String watchingFocus;
	/**
	 * Last field; like the rest it is neither trimmed nor copied by its accessors.
	 */
	private String websiteTitle;
	/**
	 * Returns the stored map itself, not a copy, so edits made by the caller show up in this
	 * model; null until setActor is called.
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
	public String getAorder() {
		return aorder;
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
	public String getCompose() {
		return compose;
	}
	public String getControlAreas() {
		return controlAreas;
	}
	public String getCopyright() {
		return copyright;
	}
	public String getCopyrightCompany() {
		return copyrightCompany;
	}
	public String getCtime() {
		return ctime;
	}
	/**
	 * Returns 0 for a model whose dataType was never set, since an int field cannot be null the
	 * way the String fields can.
	 */
	public int getDataType() {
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
	public String getDisableType() {
		return disableType;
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

	public String getIssue() {
		return issue;
	}
	public String getLanguage() {
		return language;
	}
	public String getMid() {
		return mid;
	}
	public String getMobileTitle() {
		return mobileTitle;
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
	public String getOtherName() {
		return otherName;
	}
	public HashMap<String, String> getPayPlatform() {
		return payPlatform;
	}
	public String getPicOriginal() {
		return picOriginal;
	}
	public String getPlayCount() {
		return playCount;
	}
	public String getPorder() {
		return porder;
	}
	/**
	 * Returns the raw map; VideoPlayModel.setPushFlags takes a map of this same type and flattens
	 * it into one String.
	 */
	public HashMap<String, String> getPushFlag() {
		return pushFlag;
	}
	public String getRating() {
		return rating;
	}
	public String getRecordCompany() {
		return recordCompany;
	}
	public String getReleaseDate() {
		return releaseDate;
	}
	public String getShortDesc() {
		return shortDesc;
	}
	public String getSource() {
		return source;
	}
	public String getSourceId() {
		return sourceId;
	}
	public String getSpDate() {
		return spDate;
	}
	/**
	 * Returns the live list; each element is a String-to-String map, and both the list and its
	 * maps are shared with whoever set them.
	 */
	public ArrayList<HashMap<String, String>> getStarring() {
		return starring;
	}
	public String getStartringPlay() {
		return startringPlay;
	}
	/**
	 * Returns the text form of the finished flag, so test it with a string comparison rather than
	 * as a boolean; null when unset.
	 */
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
	public String getSubName() {
		return subName;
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
	public String getWebsiteTitle() {
		return websiteTitle;
	}
	/**
	 * Despite the is prefix it returns the String field, which may be null, so it must not be used
	 * as a boolean. JavaBeans introspection treats is-prefixed getters as properties only when
	 * they return boolean, so this one is not paired with setHomemade as a property.
	 */
	public String isHomemade() {
		return isHomemade;
	}
	/**
	 * Returns the String isdelete field, possibly null; setIsdelete is its setter.
	 */
	public String isIsdelete() {
		return isdelete;
	}
	/**
	 * Keeps the caller's map reference without copying, so later changes to that map also change
	 * this model; passing null clears it.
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
	public void setAorder(String aorder) {
		this.aorder = aorder;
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
	public void setCompose(String compose) {
		this.compose = compose;
	}
	public void setControlAreas(String controlAreas) {
		this.controlAreas = controlAreas;
	}
	public void setCopyright(String copyright) {
		this.copyright = copyright;
	}
	public void setCopyrightCompany(String copyrightCompany) {
		this.copyrightCompany = copyrightCompany;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	/**
	 * Accepts any int, negative or zero included, with no range check.
	 */
	public void setDataType(int dataType) {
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
	public void setDisableType(String disableType) {
		this.disableType = disableType;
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
	/**
	 * Writes the isHomemade field; the name drops the is prefix that both the field and its getter
	 * use.
	 */
	public void setHomemade(String isHomemade) {
		this.isHomemade = isHomemade;
	}
	public void setImages(HashMap<String, String> images) {
		this.images = images;
	}
	public void setIsdelete(String isdelete) {
		this.isdelete = isdelete;
	}
	public void setIssue(String issue) {
		this.issue = issue;
	}
	public void setLanguage(String language) {
		this.language = language;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}
	public void setMobileTitle(String mobileTitle) {
		this.mobileTitle = mobileTitle;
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
	public void setOtherName(String otherName) {
		this.otherName = otherName;
	}
	public void setPayPlatform(HashMap<String, String> payPlatform) {
		this.payPlatform = payPlatform;
	}
	public void setPicOriginal(String picOriginal) {
		this.picOriginal = picOriginal;
	}
	public void setPlayCount(String playCount) {
		this.playCount = playCount;
	}
	public void setPorder(String porder) {
		this.porder = porder;
	}
	public void setPushFlag(HashMap<String, String> pushFlag) {
		this.pushFlag = pushFlag;
	}
	public void setRating(String rating) {
		this.rating = rating;
	}
	public void setRecordCompany(String recordCompany) {
		this.recordCompany = recordCompany;
	}
	public void setReleaseDate(String releaseDate) {
		this.releaseDate = releaseDate;
	}
	public void setShortDesc(String shortDesc) {
		this.shortDesc = shortDesc;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}
	public void setSpDate(String spDate) {
		this.spDate = spDate;
	}
	/**
	 * Stores the list reference as given; a null or empty list is kept as is, not replaced or
	 * normalised.
	 */
	public void setStarring(ArrayList<HashMap<String, String>> starring) {
		this.starring = starring;
	}
	/**
	 * Sets the String form of the starring data, kept independent of the starring list; neither is
	 * filled from the other.
	 */
	public void setStartringPlay(String startringPlay) {
		this.startringPlay = startringPlay;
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
	public void setSubName(String subName) {
		this.subName = subName;
	}
	public void setTvTitle(String tvTitle) {
		this.tvTitle = tvTitle;
	}
	/**
	 * Sets only tvid; mid and vid are separate fields and are not updated along with it.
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
	public void setWatchingFocus(String watchingFocus) {
		this.watchingFocus = watchingFocus;
	}
	/**
	 * Stores the title as given; nothing here derives it from name or the other titles.
	 */
	public void setWebsiteTitle(String websiteTitle) {
		this.websiteTitle = websiteTitle;
	}

}
