package com.letv.core.model;

/**
 * A recommendation block shown when play of a detail ends.
 */
public class DetailPlayExitRecommendModel {

    private String albumId;
    private String name;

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
}
