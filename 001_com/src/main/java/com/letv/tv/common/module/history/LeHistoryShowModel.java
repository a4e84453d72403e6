/*
 * Row model for the online-watching history list, which mixes title rows, history rows and a tail
 * row, told apart by itemType. History rows carry album, video, image, progress, stream and charge
 * data, mostly in public boxed fields that can be read directly or through getters. Title rows use
 * only title and itemCount and are made by buildTitleShowModel, while buildTailShowModel makes a
 * tail row with every data field left empty. getReportConfig builds its album id and name map once
 * and caches it in the inherited reportConfig.
 */
package com.letv.tv.common.module.history;

import com.letv.core.http.bean.ChargeInfoModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 在线观看 - 历史记录 Model
 */

public class LeHistoryShowModel extends LeHistoryBaseModel {

    /**
     * Values returned by getItemType, which a MultiItemEntity adapter reads to choose the view
     * type for each row.
     */
    public static final int ItemTypeTitle = 1;
    public static final int ItemTypeHistory = 2;
    public static final int ItemTypeTail = 3;

    /**
     * The Long, Integer and Boolean fields default to null, so their getters can return null, and
     * unboxing such a result into a primitive throws NullPointerException.
     */
    public Long iptvAlbumId;
    public Long videoInfoId;
    public String albumName;
    public String videoName;
    public String imgPic;
    private String img_400X300;
    private String img_400X225;
    public String seriesNum;
    public Integer episodes;
    public Boolean isEnd;
    public Integer follownum;
    public Long playTime;
    public Long lastUpdateTime;
    private ChargeInfoModel chargeInfo;
    public Long duration;
    public String streamCode;
    public String streamName;
    public String jump;
    public Long roleid;
    public String newCategoryId;
    public String externalVideoId;
    public String externalAlbumId;
    public String sourceType;
    private Integer tryPlayType;
    private Integer playTimeType;

    /**
     * Set by the typed constructor or by setItemType. The no-argument constructor leaves it 0,
     * which matches none of the three constants until setItemType is called.
     */
    private int itemType;

    // for the item or title
    private String title;
    /**
     * Only title rows use this; it holds the count passed to buildTitleShowModel.
     */
    private int itemCount;

    public LeHistoryShowModel(int type) {
        itemType = type;
    }

    public LeHistoryShowModel() {

    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Long getIptvAlbumId() {
        return iptvAlbumId;
    }

    public void setIptvAlbumId(Long iptvAlbumId) {
        this.iptvAlbumId = iptvAlbumId;
    }

    public Long getVideoInfoId() {
        return videoInfoId;
    }

    public void setVideoInfoId(Long videoInfoId) {
        this.videoInfoId = videoInfoId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getImgPic() {
        return imgPic;
    }

    public void setImgPic(String imgPic) {
        this.imgPic = imgPic;
    }

    public String getImg_400X300() {
        return img_400X300;
    }

    public void setImg_400X300(String img_400X300) {
        this.img_400X300 = img_400X300;
    }

    public String getSeriesNum() {
        return seriesNum;
    }

    public void setSeriesNum(String seriesNum) {
        this.seriesNum = seriesNum;
    }

    public Integer getEpisodes() {
        return episodes;
    }

    public void setEpisodes(Integer episodes) {
        this.episodes = episodes;
    }

    public Long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(Long playTime) {
        this.playTime = playTime;
    }

    /**
     * Accessor pair for the isEnd field.
     */
    public Boolean getEnd() {
        return isEnd;
    }

    public void setEnd(Boolean end) {
        isEnd = end;
    }

    public Integer getFollownum() {
        return follownum;
    }

    public void setFollownum(Integer follownum) {
        this.follownum = follownum;
    }

    public Long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public String getStreamCode() {
        return streamCode;
    }

    public void setStreamCode(String streamCode) {
        this.streamCode = streamCode;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public Long getRoleid() {
        return roleid;
    }

    public void setRoleid(Long roleid) {
        this.roleid = roleid;
    }

    public String getNewCategoryId() {
        return newCategoryId;
    }

    public void setNewCategoryId(String newCategoryId) {
        this.newCategoryId = newCategoryId;
    }

    public String getExternalVideoId() {
        return externalVideoId;
    }

    public void setExternalVideoId(String externalVideoId) {
        this.externalVideoId = externalVideoId;
    }

    public String getExternalAlbumId() {
        return externalAlbumId;
    }

    public void setExternalAlbumId(String externalAlbumId) {
        this.externalAlbumId = externalAlbumId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public Integer getTryPlayType() {
        return tryPlayType;
    }

    public void setTryPlayType(Integer tryPlayType) {
        this.tryPlayType = tryPlayType;
    }

    public Integer getPlayTimeType() {
        return playTimeType;
    }

    public void setPlayTimeType(Integer playTimeType) {
        this.playTimeType = playTimeType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getItemCount() {
        return itemCount;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Example: buildTitleShowModel("History", 12) gives a row with itemType 1, title "History" and
     * itemCount 12, with every data field null.
     */
    public static LeHistoryShowModel buildTitleShowModel(String title, int count) {
        LeHistoryShowModel titleModel = new LeHistoryShowModel(ItemTypeTitle);
        titleModel.setTitle(title);
        titleModel.setItemCount(count);
        return titleModel;
    }

    /**
     * The tail row carries only its type.
     */
    public static LeHistoryShowModel buildTailShowModel() {
        return new LeHistoryShowModel(ItemTypeTail);
    }

    public ChargeInfoModel getChargeInfo() {
        return chargeInfo;
    }

    public void setChargeInfo(ChargeInfoModel chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    public String getImg_400X225() {
        return img_400X225;
    }

    public void setImg_400X225(String img_400X225) {
        this.img_400X225 = img_400X225;
    }

    @Override
    public Map<String, String> getReportConfig() {
        // Built on the first call only. Later calls to setIptvAlbumId or setAlbumName do not
        // change the map returned.
        if (null != reportConfig)
            return reportConfig;

        reportConfig = new HashMap<String, String>();
        // String.valueOf receives a Long object here, so a null album id is stored as the
        // four-letter text "null" rather than as a null value.
        reportConfig.put("albumId", String.valueOf(getIptvAlbumId()));
        reportConfig.put("name", getAlbumName());
        return reportConfig;
    }
}
