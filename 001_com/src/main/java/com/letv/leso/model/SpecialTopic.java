/*
 * Serializable bean holding one topic entry: an aid id, title, subtitle, shorDesc text, pic1
 * image, category and data-type codes, a playPlatform string, and separate url, androidUrl and
 * tvUrl strings. It does no checking or conversion, so each getter returns exactly what its setter
 * last stored.
 */
package com.letv.leso.model;

import java.io.Serializable;

/**
 * 
 * <b>功能描述：</b> 专题数据模型<br>
 */
public class SpecialTopic implements Serializable {
    /**
     * Pinned so deserialization matches on this value instead of one computed from the class;
     * changing it makes instances serialized earlier fail to load.
     */
    private static final long serialVersionUID = 4734208836323730699L;

    public Long getAid() {
        return aid;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public Integer getDataType() {
        return dataType;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPlayPlatform() {
        return playPlatform;
    }

    public String getShorDesc() {
        return shorDesc;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTvUrl() {
        return tvUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setAid(Long aid) {
        this.aid = aid;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public void setPlayPlatform(String playPlatform) {
        this.playPlatform = playPlatform;
    }

    public void setShorDesc(String shorDesc) {
        this.shorDesc = shorDesc;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTvUrl(String tvUrl) {
        this.tvUrl = tvUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * All fields are boxed or String types with no defaults, so any value never set reads back as
     * null, and callers unboxing aid, dataType or categoryId must check for that first.
     */
    private Long aid;
    private String playPlatform;
    private String androidUrl;
    private String tvUrl;
    private String shorDesc;
    private String title;
    private String subtitle;
    private Integer dataType;
    private String pic1;
    private String url;
    private Integer categoryId;
}
