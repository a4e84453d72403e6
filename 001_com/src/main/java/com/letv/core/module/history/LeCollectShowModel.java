/*
 * Holds the display data of one collected item, either a video or a subject, for a multi-type list
 * adapter that reads the type from getItemType. The type is set at construction and can be changed
 * with setDataType. It decides which ids buildJump writes into the jump JSON, which getJump
 * creates on first use and caches when no jump string was set. getReportConfig likewise builds its
 * report map once, so both cached values keep what the fields held on first use.
 */
package com.letv.core.module.history;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.letv.core.model.ChargeInfoModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 集合类本地类型展示model
 */

public class LeCollectShowModel extends LeHistoryBaseModel {
    public static final int ItemTypeVideoCollect = 2;
    public static final int ItemTypeSubjectCollect = 3;

    /**
     * Returned by getItemType and switched on in buildJump; a value other than the two constants
     * gives a jump whose value object is empty.
     */
    private int itemType;
    private int itemCount;//有效数据数量
    private String collectId;//主键
    private String videoId;
    private String albumId;
    private String categoryId;
    private String srcType;
    private String subjectId;
    private String subjectType;

    private String title;
    private String subTitle;
    private String img_400X300;
    private String img;
    private String img_400X225;

    private String jump;
    private ChargeInfoModel chargeInfo;


    /**
     * Only constructor, so every instance starts with an explicit item type; all other fields stay
     * null or zero until set.
     */
    public LeCollectShowModel(int type) {
        itemType = type;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Changes the item type after construction; a jump already cached by getJump is not rebuilt
     * for the new type.
     */
    public void setDataType(int dataType) {
        this.itemType = dataType;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(String subjectType) {
        this.subjectType = subjectType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImg_400X300() {
        return img_400X300;
    }

    public void setImg_400X300(String img_400X300) {
        this.img_400X300 = img_400X300;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public ChargeInfoModel getChargeInfo() {
        return chargeInfo;
    }

    public void setChargeInfo(ChargeInfoModel chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    @Override
    public Map<String, String> getReportConfig() {
        // Built once per instance, so setters called after the first call do not change the map,
        // and each caller gets the same mutable object.
        if (reportConfigCache != null) {
            return reportConfigCache;
        }
        reportConfigCache = new HashMap<>();
        // HashMap accepts null values, so unset ids are stored as null entries rather than left
        // out.
        reportConfigCache.put("subjectId", getSubjectId());
        reportConfigCache.put("albumId", getAlbumId());
        reportConfigCache.put("name", getTitle());
        return reportConfigCache;
    }


    public String getImg_400X225() {
        return img_400X225;
    }

    public void setImg_400X225(String img_400X225) {
        this.img_400X225 = img_400X225;
    }

    public String getJump() {
        // A null or empty jump counts as unset. The built string is stored back so later calls
        // reuse it, and setJump with an empty string makes the next call build again.
        if (TextUtils.isEmpty(jump)) {
            jump = buildJump();
        }
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    /**
     * Example: a video collect gets type 1 with videoName, albumId, videoId and categoryId under
     * value; a subject collect gets type 3 with subjectId and subjectType.
     */
    private String buildJump() {
        JSONObject jumpObject = new JSONObject();
        JSONObject jumpValue = new JSONObject();
        switch (itemType) {
            case LeCollectShowModel.ItemTypeVideoCollect:
                jumpObject.put("type", 1);
                jumpValue.put("videoName", title);
                jumpValue.put("albumId", albumId);
                jumpValue.put("videoId", videoId);
                jumpValue.put("categoryId", categoryId);
                break;
            case LeCollectShowModel.ItemTypeSubjectCollect:
                jumpObject.put("type", 3);
                jumpValue.put("subjectId", subjectId);
                jumpValue.put("subjectType", subjectType);
                break;
        }

        // Placed after the switch so the value key is present for every item type, even when no
        // case matched.
        jumpObject.put("value", jumpValue);
        return jumpObject.toString();
    }

}
