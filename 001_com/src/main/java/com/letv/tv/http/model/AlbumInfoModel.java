/*
 * Holds one album recommendation slot as plain fields: ids, a type, three image strings whose
 * names carry a size, texts, position and category codes, and two PicInfo objects. It has getters,
 * setters and a toString that lists every field. Values pass through unchanged, and no method
 * validates any field or checks type against albumId.
 */
package com.letv.tv.http.model;

import com.letv.core.model.PicInfo;

/**
*
* Album information
*
*/
public class AlbumInfoModel {
    private String id;// 专辑推荐位ID
    private int type;// 1- 3
    private String img929x466;
    private String img400x300;
    private String img615x225;
    private String title;// 专辑名称
    private String subTitle;// 专辑副标题
    private String shortDesc;// 专辑描述(文字太多，不能全部显示，超过一行，点开专辑详情页后，再展示专辑描述)
    private String pos;
    private String categoryId;
    private String cid;// 播放库栏目ID
    private String cCode;
    private String albumId;// 当type为1时，albumId有值
    private PicInfo picInfo;
    private PicInfo picExtend;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    /**
     * Accepts any int; the 1-3 range noted on the field is not checked.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getImg929x466() {
        return img929x466;
    }

    public void setImg929x466(String img929x466) {
        this.img929x466 = img929x466;
    }

    public String getImg400x300() {
        return img400x300;
    }

    public void setImg400x300(String img400x300) {
        this.img400x300 = img400x300;
    }

    public String getImg615x225() {
        return img615x225;
    }

    public void setImg615x225(String img615x225) {
        this.img615x225 = img615x225;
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

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public String getPos() {
        return pos;
    }

    public void setPos(String pos) {
        this.pos = pos;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * Named getcCode and setcCode, keeping the field's lower-case first letter. Keep these names
     * unless every caller changes too.
     */
    public String getcCode() {
        return cCode;
    }

    public void setcCode(String cCode) {
        this.cCode = cCode;
    }

    public String getAlbumId() {
        return albumId;
    }

    /**
     * Set independently of type, so a model can carry an albumId with any type value, or none with
     * type 1. Callers must check both.
     */
    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    /**
     * Returns the shared PicInfo reference, so changes made through it affect this model.
     */
    public PicInfo getPicInfo() {
        return picInfo;
    }

    public void setPicInfo(PicInfo picInfo) {
        this.picInfo = picInfo;
    }

    public PicInfo getPicExtend() {
        return picExtend;
    }

    public void setPicExtend(PicInfo picExtend) {
        this.picExtend = picExtend;
    }

    @Override
    public String toString() {
        // Concatenates every field, including both PicInfo objects through their own toString.
        // Null fields print as "null" rather than failing.
        return "AlbumInfoModel [id=" + id + ", type=" + type + ", img929x466=" + img929x466 + ", img400x300="
                + img400x300 + ", img615x225=" + img615x225 + ", title=" + title + ", subTitle=" + subTitle
                + ", shortDesc=" + shortDesc + ", pos=" + pos + ", categoryId=" + categoryId + ", cid=" + cid
                + ", cCode=" + cCode + ", albumId=" + albumId + ", picInfo=" + picInfo + ", picExtend=" + picExtend
                + "]";
    }
}
