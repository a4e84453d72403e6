/*
 * Holds one person profile as a serializable bean. Image addresses, names and text are Strings,
 * flags and ids are ints, timestamps are longs, and deletion is a boolean. Each accessor only
 * reads or writes its own field, without validation. With no declared constructor, Strings start
 * null, int and long fields start at 0, and deleted starts false.
 */
package com.letv.leso.model;

import java.io.Serializable;

public class StarProfileModel implements Serializable {

    private static final long serialVersionUID = -6966277621808701659L;
    private String postS1;   //封面图
    /**
     * The post fields are independent strings; nothing here derives one from another or requires
     * any of them to be set.
     */
    private String postH1;
    private String postH2;
    private String postS2;
    private String postS3;
    private String postOrigin;
    private String birthday;
    private String description;
    /**
     * Primitive, so a profile built without setId has id 0, which cannot be told apart from a real
     * id of 0.
     */
    private int id;
    private String status;
    private String area;
    private String professional;
    /**
     * Stored as a raw int with no range enforced, so any int value is accepted.
     */
    private int gender;
    /**
     * The only boolean field. With isDeleted and setDeleted, it forms a standard JavaBeans boolean
     * property named deleted.
     */
    private boolean deleted;
    private String truename;
    private int updateUid;
    private String pinyinabb;
    /**
     * This and the other int flags default to 0 and accept any int; the code attaches no meaning
     * to particular values.
     */
    private int display;
    private int isAvail;
    private int isend;
    private String othername;
    private String name;
    private int isactor;
    private String englishname;
    private int userId;
    private int isdirector;
    /**
     * A plain String here, unlike the HashMap pushFlag in StarAlbumInfoModel.
     */
    private String pushflag;
    /**
     * The long timestamps default to 0. Nothing here fixes their unit or checks that updateTime is
     * not earlier than createTime.
     */
    private long updateTime;
    private long createTime;


    public String getArea() {
        return area;
    }

    public String getBirthday() {
        return birthday;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public int getDisplay() {
        return display;
    }

    public String getEnglishname() {
        return englishname;
    }

    public int getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public int getIsAvail() {
        return isAvail;
    }

    public int getIsactor() {
        return isactor;
    }

    public int getIsdirector() {
        return isdirector;
    }

    public int getIsend() {
        return isend;
    }

    public String getName() {
        return name;
    }

    public String getOthername() {
        return othername;
    }

    public String getPinyinabb() {
        return pinyinabb;
    }

    public String getPostH1() {
        return postH1;
    }

    public String getPostH2() {
        return postH2;
    }

    public String getPostOrigin() {
        return postOrigin;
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

    public String getProfessional() {
        return professional;
    }

    public String getPushflag() {
        return pushflag;
    }

    public String getStatus() {
        return status;
    }

    public String getTruename() {
        return truename;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public int getUpdateUid() {
        return updateUid;
    }

    /**
     * Returns 0 both when the value was never set and when it was set to 0.
     */
    public int getUserId() {
        return userId;
    }

    public boolean isDeleted() {
        return deleted;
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

    /**
     * Any int is accepted, including negatives; 0 is also what an unset value reads as.
     */
    public void setUpdateUid(int updateUid) {
        this.updateUid = updateUid;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }


}
