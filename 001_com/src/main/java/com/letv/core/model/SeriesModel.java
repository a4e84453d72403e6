package com.letv.core.model;

import java.util.List;

/**
 * One video (episode) of an album, as the detail and series lists carry it.
 */
public class SeriesModel {

    private String videoId;
    private String albumId;
    private String name;
    private String categoryId;
    private String iconType;
    private String episode;
    private String img;
    private long duration;
    private List<ChargeInfoModel> chargeInfos;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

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

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public List<ChargeInfoModel> getChargeInfos() {
        return chargeInfos;
    }

    public void setChargeInfos(List<ChargeInfoModel> chargeInfos) {
        this.chargeInfos = chargeInfos;
    }
}
