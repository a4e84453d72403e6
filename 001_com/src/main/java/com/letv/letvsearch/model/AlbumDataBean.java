/*
 * Represents one album or video entry in search results as public fields and exposes six of them
 * through the AlbumItem interface, so code typed against AlbumItem can read name, source, posters,
 * category and id without knowing this concrete class.
 */
package com.letv.letvsearch.model;

import com.letv.letvsearch.base.AlbumItem;

public class AlbumDataBean implements AlbumItem{
	public String   isEnd;
	public String   playUrl;
	public String   aid;
	public String   aorder;
	public String   category;
	public String   categoryId;
	public String   categoryName;
	public int      dataType;
	public String   directory;
	public String   episodes;
	public String   nowEpisodes;
	public String   name;
	public String   playPlatform;
	public String   postS1;
	public String   postS2;
	public String   postS3;
	public String   sid;
	public String   vid;
	public String   src;
	public String   starSrc;
	public String   subSrc;
	public String   starring;
	public String   subCategory;
	public String   subCategoryName;
	public String   tvLiveEName;
	public String   sportTitle;
	public String   poster20;
	public String   videoTypeName;
	public String   videoType;
	public String   videoPic;
	public String   vids;
	public String   url;
	public String   sportId;
	public String   sportRecordId;
	public String   playStreams;
	public String   viewPic;
	public String   playCount;
	public String   playDate;
	public String   tvUrl;
	public String   displayStartTime;
	public String   displayEndTime;
	/**
	 * Holds a list of DetailLiveInfoBean hits, which that class can pass through a Parcel.
	 */
	public DetialLiveBean liveinfo;
	public String  pushFlag;
	/**
	 * Wraps the single string that AlbumImageBean maps from its "164*92" JSON key.
	 */
	public AlbumImageBean images; 
	public String area;
	public String areaName;
	
	
	@Override
	public String getName(){
		return name;
	}
	@Override
	public String getSrc(){
		return src;
	}
	@Override
	public String getPoster20(){
		return poster20;
	}
	@Override
	public String getCategoryName(){
		return categoryName;
	}
	@Override
	public String getPostS1(){
		return postS1;
	}
	@Override
	public String getAid(){
		return aid;
	}
	/**
	 * Not declared by AlbumItem, so code holding only the interface cannot reach the push flag.
	 */
	public String getPushFlag(){
		return pushFlag;
	}
	
	
	
}
