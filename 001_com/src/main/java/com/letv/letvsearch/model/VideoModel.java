/*
 * Mutable bean of string fields plus a list of DetailLiveInfoBean entries. Getters and setters
 * read and write the fields with no checks.
 */
package com.letv.letvsearch.model;

import java.util.ArrayList;

public class VideoModel {
	private String src ;
	private String type ;
	private String newCategoryId ;
	
	
	private String viewPic ;
	private String videoType ;
	private String aid ;
	
	/**
	 * The setter stores the given list itself, so later changes to that list show through
	 * getDetialLiveData; the field stays null until set.
	 */
	private ArrayList<DetailLiveInfoBean> detialLiveData ;
	
	private String pushFlag ;

	public String getAid() {
		return aid;
	}

	public ArrayList<DetailLiveInfoBean> getDetialLiveData() {
		return detialLiveData;
	}

	public String getNewCategoryId() {
		return newCategoryId;
	}

	public String getPushFlag() {
		return pushFlag;
	}

	public String getSrc() {
		return src;
	}

	public String getType() {
		return type;
	}

	public String getVideoType() {
		return videoType;
	}

	public String getViewPic() {
		return viewPic;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public void setDetialLiveData(ArrayList<DetailLiveInfoBean> detialLiveData) {
		this.detialLiveData = detialLiveData;
	}

	public void setNewCategoryId(String newCategoryId) {
		this.newCategoryId = newCategoryId;
	}

	public void setPushFlag(String pushFlag) {
		this.pushFlag = pushFlag;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVideoType(String videoType) {
		this.videoType = videoType;
	}

	public void setViewPic(String viewPic) {
		this.viewPic = viewPic;
	}
	
	
	

}
