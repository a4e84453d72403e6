package com.letv.core.model;

import java.io.Serializable;

/**
 * One entry of the player's play list, built from the detail page's series.
 */
public class VideoPlayListItemModel implements Serializable {

    /**
     * The class declares no serialVersionUID, so the runtime computes one from its members.
     * Adding, removing or retyping a field makes entries serialized before unreadable.
     */
    private String albumId;
    private String videoId;
    private String categoryId;
    private String name;
    private String iconType;
    /**
     * episode is text. episodes below is a separate int that stays 0 until set.
     */
    private String episode;
    private int episodes;
    /**
     * An int, while SeriesModel keeps duration as a long. Copying one in needs a cast, which keeps
     * only the low 32 bits.
     */
    private int duration;
    private String externalSource;
    private String img;
    /**
     * 0 until set.
     */
    private long record;
    private String externalAlbumId;
    private String externalVideoId;
    private String albumName;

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

    public String getIconType() {
        return iconType;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

    public int getEpisodes() {
        return episodes;
    }

    public void setEpisodes(int episodes) {
        this.episodes = episodes;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getExternalSource() {
        return externalSource;
    }

    public void setExternalSource(String externalSource) {
        this.externalSource = externalSource;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public long getRecord() {
        return record;
    }

    public void setRecord(long record) {
        this.record = record;
    }

    public String getExternalAlbumId() {
        return externalAlbumId;
    }

    public void setExternalAlbumId(String externalAlbumId) {
        this.externalAlbumId = externalAlbumId;
    }

    public String getExternalVideoId() {
        return externalVideoId;
    }

    public void setExternalVideoId(String externalVideoId) {
        this.externalVideoId = externalVideoId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }
}
