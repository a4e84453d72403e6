package com.letv.core.model;

import java.util.List;

/**
 * An album detail with its series (answer of the detail-and-series request).
 */
public class DetailModel implements com.letv.core.http.bean.DetailListBaseModel {

    private String albumId;
    private String subName;
    private String description;
    private String img;
    private String bigImg;
    private String loadingPic;
    private String varietyShow;
    private String srcType;
    /**
     * Every list in this model is null when the answer leaves it out, so check before iterating.
     */
    private List<StreamCode> streams;
    private List<SeriesModel> preSeries;
    private List<SeriesModel> positiveAddSeries;
    private String name;
    private String categoryId;
    private String iconType;
    /**
     * episodes, nowEpisode and nowIssue are strings and may be null. Parse them before doing
     * arithmetic.
     */
    private String episodes;
    private String nowEpisode;
    private String nowIssue;
    /**
     * end and positive read false when absent.
     */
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

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getBigImg() {
        return bigImg;
    }

    public void setBigImg(String bigImg) {
        this.bigImg = bigImg;
    }

    public String getLoadingPic() {
        return loadingPic;
    }

    public void setLoadingPic(String loadingPic) {
        this.loadingPic = loadingPic;
    }

    public String getVarietyShow() {
        return varietyShow;
    }

    public void setVarietyShow(String varietyShow) {
        this.varietyShow = varietyShow;
    }

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }

    public List<StreamCode> getStreams() {
        return streams;
    }

    public void setStreams(List<StreamCode> streams) {
        this.streams = streams;
    }

    public List<SeriesModel> getPreSeries() {
        return preSeries;
    }

    public void setPreSeries(List<SeriesModel> preSeries) {
        this.preSeries = preSeries;
    }

    public List<SeriesModel> getPositiveAddSeries() {
        return positiveAddSeries;
    }

    public void setPositiveAddSeries(List<SeriesModel> positiveAddSeries) {
        this.positiveAddSeries = positiveAddSeries;
    }

    /**
     * setHuaXuSeries and setHuaXus write the same field, so whichever runs last wins. getHuaXus
     * reads the result.
     */
    public void setHuaXuSeries(List<SeriesModel> huaXus) {
        this.huaXus = huaXus;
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

    private List<ChargeInfoModel> chargeInfos;
    /**
     * charge reads false when absent, and chargeInfos stays null then.
     */
    private boolean charge;
    /**
     * Here dataType is a String, unlike the int dataType of the chart and exit-recommend models.
     */
    private String dataType;
    private String playPlatform;
    private List<SeriesModel> segments;
    private List<SeriesModel> relation;

    public List<ChargeInfoModel> getChargeInfos() {
        return chargeInfos;
    }

    public void setChargeInfos(List<ChargeInfoModel> chargeInfos) {
        this.chargeInfos = chargeInfos;
    }

    public boolean isCharge() {
        return charge;
    }

    public void setCharge(boolean charge) {
        this.charge = charge;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getPlayPlatform() {
        return playPlatform;
    }

    public void setPlayPlatform(String playPlatform) {
        this.playPlatform = playPlatform;
    }

    public List<SeriesModel> getSegments() {
        return segments;
    }

    public void setSegments(List<SeriesModel> segments) {
        this.segments = segments;
    }

    public List<SeriesModel> getRelation() {
        return relation;
    }

    public void setRelation(List<SeriesModel> relation) {
        this.relation = relation;
    }
}
