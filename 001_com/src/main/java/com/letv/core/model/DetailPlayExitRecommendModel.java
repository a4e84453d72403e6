package com.letv.core.model;

/**
 * A recommendation block shown when play of a detail ends.
 */
public class DetailPlayExitRecommendModel {

    /**
     * Holds album-level fields only, with no video id. albumId is the one key this entry carries.
     */
    private String albumId;
    private String name;
    private String subName;
    private String categoryId;
    private String img;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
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

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
