package com.letv.core.model;

/**
 * One item of a topic package.
 */
public class TopicItemData {

    /**
     * SeriesModel(TopicItemData) copies id as its videoId, along with categoryId, name, subName
     * and tvPic.
     */
    private String id;
    private String categoryId;
    private String name;
    private String subName;
    private String tvPic;
    /**
     * Not copied by that constructor; the image it takes is tvPic.
     */
    private PicInfo picInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getTvPic() {
        return tvPic;
    }

    public void setTvPic(String tvPic) {
        this.tvPic = tvPic;
    }

    public PicInfo getPicInfo() {
        return picInfo;
    }

    public void setPicInfo(PicInfo picInfo) {
        this.picInfo = picInfo;
    }

    /** The super-play page's low row: the album a video belongs to and its second line. */
    private String albumId;
    /**
     * Separate from subName, which is the field SeriesModel(TopicItemData) copies.
     */
    private String subTitle;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
}
