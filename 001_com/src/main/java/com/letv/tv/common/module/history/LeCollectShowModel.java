/*
 * Row model for the collection list, where itemType marks a row as a title, a collected video or a
 * collected subject. Besides plain fields, it derives two values on first use and then keeps them.
 * The first is the report map of subject id, album id and title. The second is the jump JSON
 * string that buildJump assembles from the ids that suit the row's type.
 */
package com.letv.tv.common.module.history;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.letv.core.http.bean.ChargeInfoModel;

import java.util.HashMap;
import java.util.Map;

public class LeCollectShowModel extends LeHistoryBaseModel {

    /**
     * Values returned by getItemType. buildJump handles only the video and subject values.
     */
    public static final int ItemTypeTitle = 1;
    public static final int ItemTypeVideoCollect = 2;
    public static final int ItemTypeSubjectCollect = 3;

    private int itemType;
    private int itemCount;
    private String collectId;
    private String categoryId;
    private String srcType;
    private String title;
    private String subTitle;
    private String videoId;
    private String albumId;
    private String subjectId;
    private String subjectType;
    private String img_400X300;
    private String img;
    private ChargeInfoModel chargeInfo;
    private String jump;

    /**
     * The type is fixed here; the id, title and image fields stay null until their setters run.
     */
    public LeCollectShowModel(int type) {
        itemType = type;
    }

    @Override
    public Map<String, String> getReportConfig() {
        // The map is built once and cached in the inherited field, so setter calls made afterwards
        // are not reflected in the map this returns.
        if (null != reportConfig)
            return reportConfig;

        reportConfig = new HashMap<String, String>();
        reportConfig.put("subjectId", getSubjectId());
        reportConfig.put("albumId", getAlbumId());
        reportConfig.put("name", getTitle());
        return reportConfig;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Changing the type after getJump has built a non-empty string does not rebuild it.
     */
    public void setDataType(int itemType) {
        this.itemType = itemType;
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

    /**
     * A null or empty jump is rebuilt from the current fields and stored. Calling setJump with
     * null or "" therefore forces a fresh build on the next read.
     */
    public String getJump() {
        if (TextUtils.isEmpty(jump)) {
            jump = buildJump();
        }
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    /**
     * Builds an object holding a numeric "type" and a nested "value" object, then returns it as
     * JSON text through fastjson.
     */
    private String buildJump() {
        JSONObject jump = new JSONObject();
        /**
         * value : {"videoName":"test","albumId":"asdf","videoId":"f'd'sd'f","categoryId":"asdf"}
         * type : 1
         */
        JSONObject value = new JSONObject();
        // Example: a video row with title "A", albumId "10", videoId "20" and categoryId "5"
        // yields type 1, with those four values under videoName, albumId, videoId and categoryId.
        // A subject row yields type 3 with subjectId and subjectType.
        switch (itemType) {
            case ItemTypeVideoCollect:
                jump.put("type", 1);
                value.put("videoName", title);
                value.put("albumId", albumId);
                value.put("videoId", videoId);
                value.put("categoryId", categoryId);
                break;
            case ItemTypeSubjectCollect:
                jump.put("type", 3);
                value.put("subjectId", subjectId);
                value.put("subjectType", subjectType);
                break;
        }
        // Any other item type, such as ItemTypeTitle, matches no case, so the result has no "type"
        // key and only an empty "value" object.
        jump.put("value", value);

        return jump.toString();
    }

}
