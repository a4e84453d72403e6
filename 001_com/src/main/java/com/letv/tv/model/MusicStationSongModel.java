package com.letv.tv.model;

import java.io.Serializable;

/**
 * One song of a music station's play list, as the station builds it from a label's search or
 * recommendation answer: the album, video and category it plays, its name, singer and duration.
 */
public class MusicStationSongModel implements Serializable {

    /**
     * Fixed id: a changed value makes songs serialized earlier unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The ids stay as text, as the answer gives them; nothing here checks them.
     */
    private String albumId;

    private String videoId;

    private String categoryId;

    private String name;

    private String singer;

    /**
     * A primitive, so a song the answer gives no duration for holds 0.
     */
    private int duration;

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

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        // Prints every field, so keep it in step when a field is added.
        return "MusicStationSongModel{name=" + name + ", singer=" + singer + ", albumId=" + albumId
                + ", videoId=" + videoId + ", categoryId=" + categoryId + ", duration=" + duration + "}";
    }
}
