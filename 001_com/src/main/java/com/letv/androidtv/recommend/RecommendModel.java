/*
 * Serializable data holder for one recommendation: display texts, an image location, a data type
 * flag and the album, video and category ids that RecommendService copies into the detail screen's
 * launch extras. Every field is a plain getter/setter pair with no validation, so any field may be
 * null.
 */
package com.letv.androidtv.recommend;

import java.io.Serializable;

public class RecommendModel implements Serializable {
    /**
     * Kept fixed so serialized instances stay readable while the fields remain compatible;
     * changing it makes earlier serialized data fail to deserialize.
     */
    static final long serialVersionUID = 727566175075960653l;
    /**
     * Values defined for dataType; setDataType accepts any int and does not check against them.
     */
    public static final int VIEDO_TYPE = 1;
    public static final int ALBUM_TYPE = 2;
    private String name;
    private String subName;
    private String videoId;
    private String albumId;
    private String img;
    private int dataType;
    private String categoryId;

    public String getAlbumId() {
        return albumId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getDataType() {
        return dataType;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public String toString() {
        // Leaves out dataType, and name is printed without the quotes the other strings get.
        return "RecommendModel{" +
                "name=" + name +
                ", subName='" + subName + '\'' +
                ", videoId='" + videoId + '\'' +
                ", albumId='" + albumId + '\'' +
                ", img='" + img + '\'' +
                ", categoryId='" + categoryId + '\'' +
                '}';
    }
}
