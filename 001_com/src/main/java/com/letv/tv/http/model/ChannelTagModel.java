/*
 * Holds one tag entry read by fastjson. Its @JSONField annotations map the JSON names channelId
 * and name onto tagId and tagName. The only logic is isRank, which compares titleDataType with
 * RANK_TAG.
 */
package com.letv.tv.http.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 图文tag
 */
public class ChannelTagModel {
    /**
     * The value 10 matches the titleDataType code for direct URL playback.
     */
    public static final int URL_PAGA_TAG = 10;
    public static final int MAY_LIKE_TAG = 11;//猜你喜欢
    public static final int RANK_TAG = 13;
    public static final int MAIN_PAGE_TAG = 14;

    /**
     * fastjson maps the JSON key channelId onto this field, not a key that matches the field name.
     */
    @JSONField(name = "channelId")
    private String tagId;
    @JSONField(name = "name")
    private String tagName;
    private String parentChannelId;
    private String categoryId;
    private String dataUrl;
    private int titleDataType;// 图文角标：1.频道  2.专辑  3.影片  4.明星  5.网页  6.频道列表  7.专辑列表 10：url直接播放
    private int dataType;//0下载母片 -1不可下载 1-06分别6档码流

    // 默认清晰度，对应ChannelTagTransform中的StreamCode
    // -1 不能播放，已包月无需处理
    private String defaultStream;

    /**
     * True only when titleDataType equals 13. For example, a tag with titleDataType 10
     * (URL_PAGA_TAG) returns false.
     */
    public boolean isRank() {
        return titleDataType == RANK_TAG;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getParentChannelId() {
        return parentChannelId;
    }

    public void setParentChannelId(String parentChannelId) {
        this.parentChannelId = parentChannelId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public int getTitleDataType() {
        return titleDataType;
    }

    public void setTitleDataType(int titleDataType) {
        this.titleDataType = titleDataType;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getDefaultStream() {
        return defaultStream;
    }

    public void setDefaultStream(String defaultStream) {
        this.defaultStream = defaultStream;
    }
}
