/*
 * Holds a star's profile record: identity fields, names, birth data, description, poster image
 * links, several int flags, creation and update stamps and the list of work categories. Every
 * field has a plain getter and setter with no checks, so values are stored exactly as given. The
 * class is Serializable with a fixed serialVersionUID, and its only field that is neither
 * primitive nor String is the category list.
 */
package com.letv.search.plugin.detail.model;

import java.io.Serializable;
import java.util.ArrayList;

public class StarProfileModel implements Serializable {

	/**
	 * Kept fixed so that stored profiles still deserialize after compatible changes; altering it
	 * makes existing serialized profiles fail to load.
	 */
	private static final long serialVersionUID = -6966277621808701659L;

	private String area;
	private String birthday;
	/**
	 * createTime and updateTime are longs that default to 0 when unset; nothing here orders them,
	 * so updateTime can be smaller than createTime if set that way.
	 */
	private long createTime;
	/**
	 * Read through isDeleted, the bean form for a boolean, and false until set; setting it changes
	 * no other field.
	 */
	private boolean deleted;
	private String description;
	/**
	 * display, isAvail, isactor, isdirector and isend are ints, not booleans, so they accept any
	 * int value and default to 0 when unset.
	 */
	private int display;
	private String englishname;
	/**
	 * firstProfessionalId and professional are separate Strings; the setters do not keep the two
	 * in step.
	 */
	private String firstProfessionalId;
	/**
	 * gender is an int code with no range check, defaulting to 0.
	 */
	private int gender;
	/**
	 * id, updateUid and userId are ints, so values beyond Integer.MAX_VALUE cannot be held; unset
	 * they read as 0.
	 */
	private int id;
	private int isAvail;
	private int isactor;
	private int isdirector;
	private int isend;
	private String name;
	private String newPoster;
	private String othername;
	private String pinyinabb;
	/**
	 * The post fields and newPoster are independent image texts; each stays null until its own
	 * setter runs.
	 */
	private String postH1;
	private String postH2;
	private String postOrigin;
	private String postS1;
	private String postS2;
	private String postS3;
	private String professional;
	private String pushflag;
	private String status;
	private String truename;
	private long updateTime;
	private int updateUid;
	private int userId;
	/**
	 * Stored by reference and null until set. Its elements are StarCategoryModel, which is
	 * Serializable too, so the profile serializes with its list.
	 */
	private ArrayList<StarCategoryModel> workCategoryList;

	public String getArea() {
		return this.area;
	}

	public String getBirthday() {
		return this.birthday;
	}

	public long getCreateTime() {
		return this.createTime;
	}

	public String getDescription() {
		return this.description;
	}

	public int getDisplay() {
		return this.display;
	}

	public String getEnglishname() {
		return this.englishname;
	}

	public String getFirstProfessionalId() {
		return this.firstProfessionalId;
	}

	public int getGender() {
		return this.gender;
	}

	public int getId() {
		return this.id;
	}

	public int getIsAvail() {
		return this.isAvail;
	}

	public int getIsactor() {
		return this.isactor;
	}

	public int getIsdirector() {
		return this.isdirector;
	}

	public int getIsend() {
		return this.isend;
	}

	public String getName() {
		return this.name;
	}

	public String getNewPoster() {
		return this.newPoster;
	}

	public String getOthername() {
		return this.othername;
	}

	public String getPinyinabb() {
		return this.pinyinabb;
	}

	public String getPostH1() {
		return this.postH1;
	}

	public String getPostH2() {
		return this.postH2;
	}

	public String getPostOrigin() {
		return this.postOrigin;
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

	public String getProfessional() {
		return this.professional;
	}

	public String getPushflag() {
		return this.pushflag;
	}

	public String getStatus() {
		return this.status;
	}

	public String getTruename() {
		return this.truename;
	}

	public long getUpdateTime() {
		return this.updateTime;
	}

	public int getUpdateUid() {
		return this.updateUid;
	}

	public int getUserId() {
		return this.userId;
	}

	public ArrayList<StarCategoryModel> getWorkCategoryList() {
		return this.workCategoryList;
	}

	public boolean isDeleted() {
		return this.deleted;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDisplay(int display) {
		this.display = display;
	}

	public void setEnglishname(String englishname) {
		this.englishname = englishname;
	}

	public void setFirstProfessionalId(String firstProfessionalId) {
		this.firstProfessionalId = firstProfessionalId;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIsAvail(int isAvail) {
		this.isAvail = isAvail;
	}

	public void setIsactor(int isactor) {
		this.isactor = isactor;
	}

	public void setIsdirector(int isdirector) {
		this.isdirector = isdirector;
	}

	public void setIsend(int isend) {
		this.isend = isend;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNewPoster(String newPoster) {
		this.newPoster = newPoster;
	}

	public void setOthername(String othername) {
		this.othername = othername;
	}

	public void setPinyinabb(String pinyinabb) {
		this.pinyinabb = pinyinabb;
	}

	public void setPostH1(String postH1) {
		this.postH1 = postH1;
	}

	public void setPostH2(String postH2) {
		this.postH2 = postH2;
	}

	public void setPostOrigin(String postOrigin) {
		this.postOrigin = postOrigin;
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

	public void setProfessional(String professional) {
		this.professional = professional;
	}

	public void setPushflag(String pushflag) {
		this.pushflag = pushflag;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTruename(String truename) {
		this.truename = truename;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setUpdateUid(int updateUid) {
		this.updateUid = updateUid;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	/**
	 * Replaces the list reference outright; the previous list is not copied or merged.
	 */
	public void setWorkCategoryList(ArrayList<StarCategoryModel> workCategoryList) {
		this.workCategoryList = workCategoryList;
	}
}
