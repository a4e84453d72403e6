/*
 * Holds one channel menu entry as plain fields with getters and setters, plus a toString that
 * prints every field. Nothing is computed or checked: the int fields read 0 and the String fields
 * read null until they are set, and callers must handle both defaults themselves.
 */
package com.letv.tv.http.model;

public class MenuModel {
    private String jump;
    /**
     * Int with default 0, so a missing channel id cannot be told apart from an id of 0.
     */
    private int channelId; // 频道id
    private String channelCode; // 频道对应的字母码
    private String name; // 频道名称
    /**
     * Also defaults to 0 when absent, just like channelId.
     */
    private int categoryId; // 频道对应的专辑频道类型id
    private String img; // 背景图片
    /**
     * titleIcon, titleFocus1 and titleFocus2 are three separate URL strings, each with its own
     * getter and setter; none falls back to another when it is null.
     */
    private String titleIcon; // 角标URL_1
    private String titleFocus1; // 角标URL_2
    private String titleFocus2; // 角标URL_3
    private String titleBgColor; // 顶部背景色
    /**
     * Int type that defaults to 0 when the source data leaves it out.
     */
    private int titleDataType; // 顶部角标跳转使用的类型, type
    private String defaultStream;
    private String dataUrl; // 标题栏 数据接口地址


    /**
     * Prints all thirteen fields in declaration order, so a new field must be added here by hand.
     */
    @Override
    public String toString() {
        return "MenuModel{" +
                "jump='" + jump + '\'' +
                ", channelId=" + channelId +
                ", channelCode='" + channelCode + '\'' +
                ", name='" + name + '\'' +
                ", categoryId=" + categoryId +
                ", img='" + img + '\'' +
                ", titleIcon='" + titleIcon + '\'' +
                ", titleFocus1='" + titleFocus1 + '\'' +
                ", titleFocus2='" + titleFocus2 + '\'' +
                ", titleBgColor='" + titleBgColor + '\'' +
                ", titleDataType=" + titleDataType +
                ", defaultStream='" + defaultStream + '\'' +
                ", dataUrl='" + dataUrl + '\'' +
                '}';
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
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

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitleIcon() {
        return titleIcon;
    }

    public void setTitleIcon(String titleIcon) {
        this.titleIcon = titleIcon;
    }

    public String getTitleFocus1() {
        return titleFocus1;
    }

    public void setTitleFocus1(String titleFocus1) {
        this.titleFocus1 = titleFocus1;
    }

    public String getTitleBgColor() {
        return titleBgColor;
    }

    public void setTitleBgColor(String titleBgColor) {
        this.titleBgColor = titleBgColor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getTitleFocus2() {
        return titleFocus2;
    }

    public void setTitleFocus2(String titleFocus2) {
        this.titleFocus2 = titleFocus2;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getDefaultStream() {
        return defaultStream;
    }

    public void setDefaultStream(String defaultStream) {
        this.defaultStream = defaultStream;
    }
}
