/*
 * Holds one play-history entry as a serializable bean: album and video identifiers, titles,
 * playback position and length, artwork addresses in several sizes, stream choice, charge data,
 * and paging or source details, each reached through a plain getter and setter. The only linked
 * state is the key pair of album id and role id. setIptvAlbumId and setRoleid both rebuild the
 * stored localKey as "albumId_roleid", while getLocalKey builds the same string fresh from the two
 * current values. Most fields are boxed types that stay null until set, so callers that unbox them
 * must check first.
 */
package com.letv.tv.http.model;

import com.letv.core.http.bean.ChargeInfoModel;
import com.letv.tv.playhistory.HistoryConstants;

import java.io.Serializable;

public class PlayHistoryModel implements Serializable {
    /**
     * Fixed so that entries serialized earlier keep loading after fields are added or removed;
     * change it only when old serialized data should be rejected.
     */
    private static final long serialVersionUID = -188651400015091401L;

    /**
     * Kept in the form "<iptvAlbumId>_<roleid>". With album id 123 and role id R it reads "123_R",
     * and a null album id gives "null_R" because string joining prints null as "null".
     */
    private String localKey;  //IptvAlbumId + roleid
    private Long iptvAlbumId;  // 存储播放历史的影片ID
    /**
     * Starts at 0 rather than null, unlike the other Long fields, so reading it before a set gives
     * 0.
     */
    private Long videoInfoId = 0L;  // 视频信息ID
    private String albumName; // 专辑视频名称
    private String videoName; // 视频名称
    private String seriesNum;
    private Long playTime;  // 播放时长
    private String lastTime;
    private Long duration;  // 该影片的总长度
    private String imgPic;  // 图片信息
    private String img_400X300;
    private String img_200X150;
    private String img_300X400;
    private String img_150X200;
    private String from;
    private String streamCode;  // 清晰度
    private String streamName;  // 清晰度中文名
    private String newCategoryId; // 业务线
    private String tv_out;
    private Long nvid;
    /**
     * Defaults to HistoryConstants.STANDAND_ROLE_ID, so a key built before setRoleid is called
     * still carries that role id.
     */
    private Long roleid = HistoryConstants.STANDAND_ROLE_ID;
    private Boolean isEnd;
    private Integer follownum;
    private Integer episodes;  // 影片集数信息
    private Integer albumTvCopyright;  //专辑版权信息
    /**
     * The setter keeps the object passed in as is, so later changes to it show through
     * getChargeInfo.
     */
    private ChargeInfoModel chargeInfo;
    private Integer playTimeType;  //播放时长类型
    private Integer tryPlayType; //限免播放类型
    /**
     * Primitive, so it reads 0 when never set instead of null.
     */
    private int pageIndex;
    private String srcType;
    private String externalVideoId;
    private Long lastUpdateTime;

    private String jump;
    private String sourceType;

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }


    private String externalAlbumId;  // 外链的代表视频集合ID

    public String getExternalAlbumId() {
        return externalAlbumId;
    }

    public void setExternalAlbumId(String externalAlbumId) {
        this.externalAlbumId = externalAlbumId;
    }

    public String getNewCategoryId() {

        return newCategoryId;
    }

    public void setNewCategoryId(String newCategoryId) {
        this.newCategoryId = newCategoryId;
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

    public Long getIptvAlbumId() {
        return iptvAlbumId;
    }

    /**
     * Rebuilds localKey at once so the stored key follows the new album id; the role id already
     * held is reused.
     */
    public void setIptvAlbumId(Long iptvAlbumId) {
        this.iptvAlbumId = iptvAlbumId;
        resetLocalKey();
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

    public String getSeriesNum() {
        return seriesNum;
    }

    public void setSeriesNum(String seriesNum) {
        this.seriesNum = seriesNum;
    }

    public Long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(Long playTime) {
        this.playTime = playTime;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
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

    public String getImg_200X150() {
        return img_200X150;
    }

    public void setImg_200X150(String img_200X150) {
        this.img_200X150 = img_200X150;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getImg_300X400() {
        return img_300X400;
    }

    public void setImg_300X400(String img_300X400) {
        this.img_300X400 = img_300X400;
    }

    public String getImg_150X200() {
        return img_150X200;
    }

    public void setImg_150X200(String img_150X200) {
        this.img_150X200 = img_150X200;
    }

    public String getTv_out() {
        return tv_out;
    }

    public void setTv_out(String tv_out) {
        this.tv_out = tv_out;
    }

    public Long getNvid() {
        return nvid;
    }

    public void setNvid(Long nvid) {
        this.nvid = nvid;
    }

    public Long getRoleid() {
        return roleid;
    }

    /**
     * Rebuilds localKey so the stored key follows the new role id; the album id already set is
     * reused as is, even if it is still null.
     */
    public void setRoleid(Long roleid) {
        this.roleid = roleid;
        resetLocalKey();
    }

    public Boolean getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(Boolean isEnd) {
        this.isEnd = isEnd;
    }

    /**
     * Computed on each call from getIptvAlbumId and getRoleid rather than read from the field. It
     * therefore reflects the current pair even if setLocalKey stored another value; toString, by
     * contrast, prints the stored field.
     */
    public String getLocalKey() {
        return getIptvAlbumId() + "_" + getRoleid();
    }

    /**
     * Overwrites the stored key directly; a later setIptvAlbumId or setRoleid call replaces it
     * with the rebuilt "albumId_roleid" form.
     */
    public void setLocalKey(String localKey) {
        this.localKey = localKey;
    }

    /**
     * Shared by the two identity setters. It reads the fields directly, so a null on either side
     * is written as "null".
     */
    private void resetLocalKey() {
        this.localKey = iptvAlbumId + "_" + roleid;
    }

    public Integer getFollownum() {
        return follownum;
    }

    public void setFollownum(Integer follownum) {
        this.follownum = follownum;
    }

    public Integer getEpisodes() {
        return episodes;
    }

    public void setEpisodes(Integer episodes) {
        this.episodes = episodes;
    }

    public Integer getAlbumTvCopyright() {
        return albumTvCopyright;
    }

    public void setAlbumTvCopyright(Integer albumTvCopyright) {
        this.albumTvCopyright = albumTvCopyright;
    }

    public ChargeInfoModel getChargeInfo() {
        return chargeInfo;
    }

    public void setChargeInfo(ChargeInfoModel chargeInfo) {
        this.chargeInfo = chargeInfo;
    }

    public Integer getPlayTimeType() {
        return playTimeType;
    }

    public void setPlayTimeType(Integer playTimeType) {
        this.playTimeType = playTimeType;
    }

    public Integer getTryPlayType() {
        return tryPlayType;
    }

    public void setTryPlayType(Integer tryPlayType) {
        this.tryPlayType = tryPlayType;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }

    public String getExternalVideoId() {
        return externalVideoId;
    }

    public void setExternalVideoId(String externalVideoId) {
        this.externalVideoId = externalVideoId;
    }

    public Long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(Long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    /**
     * Lists every field except externalVideoId and lastUpdateTime, and shows localKey as stored,
     * not as getLocalKey would compute it.
     */
    @Override
    public String toString() {
        return "PlayHistoryModel{" +
                "localKey='" + localKey + '\'' +
                ", iptvAlbumId=" + iptvAlbumId +
                ", videoInfoId=" + videoInfoId +
                ", albumName='" + albumName + '\'' +
                ", videoName='" + videoName + '\'' +
                ", seriesNum='" + seriesNum + '\'' +
                ", playTime=" + playTime +
                ", lastTime='" + lastTime + '\'' +
                ", duration=" + duration +
                ", imgPic='" + imgPic + '\'' +
                ", img_400X300='" + img_400X300 + '\'' +
                ", img_200X150='" + img_200X150 + '\'' +
                ", img_300X400='" + img_300X400 + '\'' +
                ", img_150X200='" + img_150X200 + '\'' +
                ", from='" + from + '\'' +
                ", streamCode='" + streamCode + '\'' +
                ", streamName='" + streamName + '\'' +
                ", newCategoryId='" + newCategoryId + '\'' +
                ", tv_out='" + tv_out + '\'' +
                ", nvid=" + nvid +
                ", roleid=" + roleid +
                ", isEnd=" + isEnd +
                ", follownum=" + follownum +
                ", episodes=" + episodes +
                ", albumTvCopyright=" + albumTvCopyright +
                ", chargeInfo=" + chargeInfo +
                ", playTimeType=" + playTimeType +
                ", tryPlayType=" + tryPlayType +
                ", pageIndex=" + pageIndex +
                ", srcType='" + srcType + '\'' +
                ", jump='" + jump + '\'' +
                ", sourceType='" + sourceType + '\'' +
                ", externalAlbumId='" + externalAlbumId + '\'' +
                '}';
    }
}
