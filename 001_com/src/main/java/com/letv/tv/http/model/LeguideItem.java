package com.letv.tv.http.model;

import java.io.Serializable;

public class LeguideItem implements Serializable {
    private String src;
    private String albumId;
    /**
     * Boxed so a missing value is null; unboxing it into an int without a null check throws
     * NullPointerException.
     */
    private Integer dataType;
    private String img;
    private String jump;
    private String pic1;
    private String subName;
    private String name;
    private String tvCopyright;
    private String iconType;

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTvCopyright() {
        return tvCopyright;
    }

    public void setTvCopyright(String tvCopyright) {
        this.tvCopyright = tvCopyright;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Declared among the accessors rather than with the other fields, but it behaves like them;
     * like dataType it stays null when unset.
     */
    private Integer ifCharge;

    public Integer getIfCharge() {
        return ifCharge;
    }

    public void setIfCharge(Integer ifCharge) {
        this.ifCharge = ifCharge;
    }

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }
}
