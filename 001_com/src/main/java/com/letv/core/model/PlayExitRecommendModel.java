package com.letv.core.model;

/**
 * A video recommended when play ends.
 */
public class PlayExitRecommendModel {

    private String albumId;
    private String videoId;
    private String name;

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
