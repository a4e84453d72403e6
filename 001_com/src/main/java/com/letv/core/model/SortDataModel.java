/*
 * Bean describing one item of a sorted content list: identity, display text and image, jump
 * target, category, charge data, episode counts and score. Each field is reached through a getter
 * and setter pair that assigns or returns it unchanged, and nothing is validated or derived here.
 */
package com.letv.core.model;

import java.util.List;

public class SortDataModel {
	private int dataType;
	private String id;
	private String img;
	private String jump;
	private String name;
	private String albumId;
	/**
	 * Held as an int while subCategoryId is a String, so the two ids cannot be compared without
	 * conversion.
	 */
	private int categoryId;
	/**
	 * follownum, end, episodes and nowEpisodes are boxed and stay null until set; unboxing a null
	 * one into a primitive throws NullPointerException, whereas the int fields read 0 when absent.
	 */
	private Integer follownum;
	/**
	 * Reads 0 when unset, which is the same as the free value listed beside it.
	 */
	private int chargeType; // 0-免费，1-会员可用季会员，2-会员可用精彩视点，3-付费，4-租购，5-购买，6-观影券
	private String ifCharge;

	private String iconType; // 角标类型：0-是否使用角标，1-资源类型角标，2-版权角标，3-会员可用
	private String subCategoryId;
	private String subTitle;
	/**
	 * An int here, so a fractional score cannot be held.
	 */
	private int score;
	private int srcType;
	private Boolean end;
	private Integer episodes;
	private Integer nowEpisodes;// 当前播放集数

	private int tvCopyright; // 乐视电视版权 1 有版权 0无版权
	private String reportConfig;// 上报接口
	/**
	 * The setter keeps the caller's list reference and the getter returns it, so changes made
	 * through either side show in both.
	 */
	private List<ChargeInfoModel> chargeInfos;
	private String iptvAlbumId;
	
	public List<ChargeInfoModel> getChargeInfos() {
		return chargeInfos;
	}

	public void setChargeInfos(List<ChargeInfoModel> chargeInfos) {
		this.chargeInfos = chargeInfos;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getJump() {
		return jump;
	}

	public void setJump(String jump) {
		this.jump = jump;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAlbumId() {
		return albumId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public int getChargeType() {
		return chargeType;
	}

	public void setChargeType(int chargeType) {
		this.chargeType = chargeType;
	}

	public String getIconType() {
		return iconType;
	}

	public void setIconType(String iconType) {
		this.iconType = iconType;
	}

	public String getIfCharge() {
		return ifCharge;
	}

	public void setIfCharge(String ifCharge) {
		this.ifCharge = ifCharge;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getSrcType() {
		return srcType;
	}

	public void setSrcType(int srcType) {
		this.srcType = srcType;
	}

	public String getSubCategoryId() {
		return subCategoryId;
	}

	public void setSubCategoryId(String subCategoryId) {
		this.subCategoryId = subCategoryId;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public int getTvCopyright() {
		return tvCopyright;
	}

	public void setTvCopyright(int tvCopyright) {
		this.tvCopyright = tvCopyright;
	}

	public Integer getEpisodes() {
		return episodes;
	}

	public void setEpisodes(Integer episodes) {
		this.episodes = episodes;
	}

	public Integer getFollownum() {
		return follownum;
	}

	public void setFollownum(Integer follownum) {
		this.follownum = follownum;
	}

	public Boolean getEnd() {
		return end;
	}

	public void setEnd(Boolean end) {
		this.end = end;
	}

	public String getReportConfig() {
		return reportConfig;
	}

	public void setReportConfig(String reportConfig) {
		this.reportConfig = reportConfig;
	}

	public Integer getNowEpisodes() {
		return nowEpisodes;
	}

	public void setNowEpisodes(Integer nowEpisodes) {
		this.nowEpisodes = nowEpisodes;
	}

	public String getIptvAlbumId() {
		return iptvAlbumId;
	}

	public void setIptvAlbumId(String iptvAlbumId) {
		this.iptvAlbumId = iptvAlbumId;
	}
}
