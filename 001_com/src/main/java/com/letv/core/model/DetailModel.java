package com.letv.core.model;

import java.util.List;

/**
 * An album detail with its series (answer of the detail-and-series request).
 */
public class DetailModel {

    private String albumId;
    private String name;
    private String categoryId;
    private String iconType;
    private String episodes;
    private String nowEpisode;
    private String nowIssue;
    private boolean end;
    private boolean positive;
    private List<DetailActorModel> actorInfo;
    private List<SeriesModel> positiveSeries;
    private List<SeriesModel> huaXus;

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

    public String getEpisodes() {
        return episodes;
    }

    public void setEpisodes(String episodes) {
        this.episodes = episodes;
    }

    public String getNowEpisode() {
        return nowEpisode;
    }

    public void setNowEpisode(String nowEpisode) {
        this.nowEpisode = nowEpisode;
    }

    public String getNowIssue() {
        return nowIssue;
    }

    public void setNowIssue(String nowIssue) {
        this.nowIssue = nowIssue;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public boolean isPositive() {
        return positive;
    }

    public void setPositive(boolean positive) {
        this.positive = positive;
    }

    public List<DetailActorModel> getActorInfo() {
        return actorInfo;
    }

    public void setActorInfo(List<DetailActorModel> actorInfo) {
        this.actorInfo = actorInfo;
    }

    public List<SeriesModel> getPositiveSeries() {
        return positiveSeries;
    }

    public void setPositiveSeries(List<SeriesModel> positiveSeries) {
        this.positiveSeries = positiveSeries;
    }

    public List<SeriesModel> getHuaXus() {
        return huaXus;
    }

    public void setHuaXus(List<SeriesModel> huaXus) {
        this.huaXus = huaXus;
    }
}
