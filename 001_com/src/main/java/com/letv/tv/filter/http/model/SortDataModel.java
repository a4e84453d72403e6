/*
 * Describes one content entry as fastjson maps a JSON object onto the setters; SortRecommendModel
 * and the paged album response both hold lists of it. jump and reportConfig are declared as
 * strings, and chargeInfos holds typed charge details. Primitive fields read 0 when a key is
 * absent, while episodes, follownum and end are boxed and stay null, so callers must check them
 * for null before unboxing.
 */
package com.letv.tv.filter.http.model;

import com.letv.core.http.bean.ChargeInfoModel;

import java.util.List;

public class SortDataModel {

    /** id : 1825
     * img :
     * jump : {"scType":2,"scId":1825,"scName":"西蒙养成术","screenType":0}
     * name : 西蒙养成术
     * albumId : 1825
     * categoryId : 2
     * chargeType : 0
     * iconType :
     * ifCharge : 0
     * score : 0
     * srcType : 201
     * subCategoryId : 2
     * subTitle : 第一集 :藏在草丛深处的神秘糖果
     * tvCopyright : 1
     * dataType : 1
     * episodes : 1
     * end : true
     * follownum : 0
     * chargeInfos : []
     */

    private String id;
    private String img;
    /**
     * Declared as a String, while the sample above shows a nested object with scType, scId, scName
     * and screenType.
     */
    private String jump;
    private String name;
    /**
     * In the sample, albumId equals id (1825). They are separate fields, and nothing here keeps
     * them in step.
     */
    private String       albumId;
    /**
     * categoryId is an int while subCategoryId is a String, although both are 2 in the sample.
     */
    private int          categoryId;
    private int          chargeType;
    private String       iconType;
    /**
     * A String even though the sample value is 0, so checks against it must compare strings, not
     * numbers.
     */
    private String       ifCharge;
    private int          score;
    private int          srcType;
    private String       subCategoryId;
    private String       subTitle;

    /** 0-不可以看全集 1-可以看全集  */
    private int tvCopyright;
    private int dataType;
    /**
     * getEpisodes returns null when the key is absent, and auto-unboxing that null into an int
     * throws NullPointerException.
     */
    private Integer episodes;
    private Integer follownum; // 影片订阅人数
    private Boolean end; // 影片已完结

    /**
     * May be null, or empty as in the sample's [].
     */
    private List<ChargeInfoModel> chargeInfos;

    /** 频道投放json,报表相关 */
    private String reportConfig;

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
}
