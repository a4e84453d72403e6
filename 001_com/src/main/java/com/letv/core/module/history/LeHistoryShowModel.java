/*
 * Holds the display data of one play-history row for a multi-type list adapter keyed by itemType.
 * Many fields are public and also have getters and setters, so both routes read and write the same
 * field. getReportConfig builds its report map once from the IPTV album id and album name and then
 * returns that cached map.
 */
package com.letv.core.module.history;

import com.letv.core.model.ChargeInfoModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 播放历史和DTS播放历史展示model
 */
public class LeHistoryShowModel extends LeHistoryBaseModel {
    /**
     * Has the same value, 2, as LeCollectShowModel.ItemTypeVideoCollect.
     */
    public static final int ItemTypeHistory = 2;

    /**
     * Stays 0 when the no-argument constructor is used, until setItemType is called.
     */
    private int itemType;

    //播放记录子目录类型
    public int roleid;
    //视频来源类型
    public String sourceType;
    //视频id
    public String videoInfoId;
    //外部来源视频id
    public String streamCode;
    //外部来源频道名
    public String streamName;
    private int itemCount;//有效数据数量
    //专辑id
    public String iptvAlbumId;
    //外部来源赛事频道id
    public String externalAlbumId;
    //视频id
    public String externalVideoId;
    //点播所需专辑id
    public String newCategoryId;
    //是否试看
    private Integer tryPlayType;
    /**
     * Boxed like tryPlayType, so it is null when never set; callers that unbox it must check
     * first.
     */
    private Integer playTimeType;

    //播放时长
    public int playTime;
    private String title;
    public String albumName;
    public String videoName;
    public String seriesNum;//总集数
    /**
     * Boxed Integer, Boolean and Long fields default to null rather than 0 or false, so unboxing
     * an unset one throws NullPointerException.
     */
    public Integer episodes;//当前播放集数
    public Boolean isEnd;//是否完结
    public Integer follownum;//播放数
    public Long lastUpdateTime;//最后更新时间
    public int duration;//视频时长

    private String img_400X300;
    private String img_400X225;
    public String imgPic;//图片url

    /**
     * Returned unchanged by getJump; unlike LeCollectShowModel, this class builds no default jump
     * when it is empty.
     */
    public String jump; //跳转

    private String score;
    private String nowIssue;
    private String nowEpisodes;
    private ChargeInfoModel chargeInfo;

    //是否更新播放历史结束标志
    private boolean endUpd;

    /**
     * Leaves itemType at 0; the constructor below sets it directly.
     */
    public LeHistoryShowModel() {
    }

    public LeHistoryShowModel(int type) {
        itemType = type;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getIptvAlbumId() {
        return iptvAlbumId;
    }

    public void setIptvAlbumId(String iptvAlbumId) {
        this.iptvAlbumId = iptvAlbumId;
    }

    public String getVideoInfoId() {
        return videoInfoId;
    }

    public void setVideoInfoId(String videoInfoId) {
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

    public String getImg_400X225() {
        return img_400X225;
    }

    public void setImg_400X225(String img_400X225) {
        this.img_400X225 = img_400X225;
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

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    /**
     * Accessors for isEnd; the getter returns the boxed Boolean, which is null when never set.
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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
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

    public int getRoleid() {
        return roleid;
    }

    public void setRoleid(int roleid) {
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

    public ChargeInfoModel getChargeInfo() {
        return chargeInfo;
    }

    public void setChargeInfo(ChargeInfoModel chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getNowIssue() {
        return nowIssue;
    }

    public void setNowIssue(String nowIssue) {
        this.nowIssue = nowIssue;
    }

    public String getNowEpisodes() {
        return nowEpisodes;
    }

    public void setNowEpisodes(String nowEpisodes) {
        this.nowEpisodes = nowEpisodes;
    }

    /**
     * Plain flag with no logic in this class; it defaults to false.
     */
    public boolean isEndUpd() {
        return endUpd;
    }

    public void setEndUpd(boolean endUpd) {
        this.endUpd = endUpd;
    }

    @Override
    public Map<String, String> getReportConfig() {
        // Cached on first call; later changes to iptvAlbumId or albumName are not reflected, and
        // every caller gets the same mutable map.
        if (reportConfigCache != null) {
            return reportConfigCache;
        }
        reportConfigCache = new HashMap<>();
        // Uses the IPTV album id and album name, not title or videoInfoId; null values are stored
        // as null entries.
        reportConfigCache.put("albumId", getIptvAlbumId());
        reportConfigCache.put("name", getAlbumName());
        return reportConfigCache;
    }

}
