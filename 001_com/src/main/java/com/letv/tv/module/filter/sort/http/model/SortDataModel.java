package com.letv.tv.module.filter.sort.http.model;

import com.letv.core.http.bean.ChargeInfoModel;

import java.util.List;

public class SortDataModel {
    private int dataType;
    /**
     * Both id and albumId are text here, while ChooseAlbumModel keeps its id as an int, so moving
     * values between the two needs conversion.
     */
    private String id;
    private String img;
    private String jump;
    private String name;

    private String albumId;
    private int categoryId;
    private int chargeType;
    private String iconType;
    private String ifCharge;
    /**
     * An int here but a String in ChooseAlbumModel, so copying it across needs conversion.
     */
    private int score;
    private int srcType;
    private String subCategoryId;
    private String subTitle;
    private int tvCopyright;

    /**
     * Boxed: null means no value. Unboxing getEpisodes() into an int while it is null throws a
     * NullPointerException, and the same holds for follownum.
     */
    private Integer episodes;
    private Integer follownum;
    /**
     * Boxed Boolean, unlike the primitive end in ChooseAlbumModel, so null is a third state apart
     * from true and false.
     */
    private Boolean end;

    /**
     * Holds ChargeInfoModel entries, a different type from the LeChargeInfoModel list in
     * ChooseAlbumModel. No device-type lookup happens here: getIconType returns the iconType field
     * as it is.
     */
    private List<ChargeInfoModel> chargeInfos;
    /**
     * Kept and returned as opaque text; nothing in this class parses it.
     */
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
