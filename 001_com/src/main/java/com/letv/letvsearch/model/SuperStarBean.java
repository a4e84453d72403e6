/*
 * A bean for one star entry: aid, src, category name and name strings, plus nested
 * SuperStarImageBean and PushFlagBean objects behind getters and setters.
 */
package com.letv.letvsearch.model;

public class SuperStarBean {

	private String aid;
	private String src;
	private String categoryName;
	private String name;
	private SuperStarImageBean images;
	/**
	 * pushFlag is a PushFlagBean with four numeric JSON keys here, whereas AlbumDataBean,
	 * SuggestBean and ShortVideoModel hold pushFlag as a single String.
	 */
	private PushFlagBean pushFlag;

	public String getAid() {
		return aid;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public SuperStarImageBean getImages() {
		return images;
	}

	public String getName() {
		return name;
	}

	public PushFlagBean getPushFlag() {
		return pushFlag;
	}

	public String getSrc() {
		return src;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setImages(SuperStarImageBean images) {
		this.images = images;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPushFlag(PushFlagBean pushFlag) {
		this.pushFlag = pushFlag;
	}

	public void setSrc(String src) {
		this.src = src;
	}

}
