/*
 * Serializable record of one playback history entry: which album and video were playing, the
 * position reached, images in several sizes, charge and trial rules, and update counters for
 * ongoing series. Almost every member is a plain getter and setter pair. The one derived value is
 * the local key, which is the album id and the role id joined by an underscore. setIptvAlbumId and
 * setRoleid refresh the stored copy of that key, while getLocalKey rebuilds it from the two fields
 * on each call.
 */
package com.letv.core.model;

import java.io.Serializable;

public class PlayHistoryModel implements Serializable {

    /**
     * Fixed stream version id for Java serialization; changing it makes previously serialized
     * instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -188651400015091401L;

    /**
     * Stored form of the album-role key. It is written by resetLocalKey and setLocalKey and
     * printed by toString, whereas getLocalKey computes its value afresh and does not read this
     * field.
     */
    private String localKey;
    private String iptvAlbumId; // 专辑ID
    private String videoInfoId; // 当前播放视频ID
    private String albumName; // 专辑名称
    private String videoName; // 当前播放视频名称
    private String seriesNum; // 选集
    /**
     * Primitive, so it reads 0 until set; nothing here bounds it or compares it with duration.
     */
    private int playTime; // 播放进度
    private String lastTime; // 上次更新时间
    private int duration; // 视频时长
    private String imgPic; // 正方形图片
    private String img_400X300;
    private String img_200X150;
    private String img_300X400;
    private String img_150X200;
    private String img_400X225;
    private String from;
    private String streamCode;
    private String streamName;
    private String newCategoryId;
    private String tv_out;
    private String nvid;
    /**
     * Second half of the local key; a change through setRoleid rebuilds the stored key.
     */
    private int roleid;// 播放的角色 0 电视家屏幕 1 手机乐屏手机 2 乐COOL手机 3 乐COOL pad 4 乐COOL电视 5 儿童屏幕
                       // 6 电视家手机 7 慧视通屏幕
    private Boolean isEnd;
    private String jump;

    /**
     * follownum, episodes, albumTvCopyright, playTimeType and tryPlayType are boxed Integers that
     * stay null until set, unlike the primitive int fields that default to 0, so check for null
     * before unboxing.
     */
    private Integer follownum;

    private Integer episodes; // 总集数

    private Integer albumTvCopyright;

    /**
     * Stored and returned by reference; toString embeds its own toString.
     */
    private ChargeInfoModel chargeInfo; // 计费区

    private Integer playTimeType; // 播放时间限制(1.随便看2.限免时间3.限免集)
    private Integer tryPlayType; // 试看限制(1.不可试看2.可试看)
    private int pageIndex;
    /**
     * Null until set; nothing here fixes its unit or time base.
     */
    private Long lastUpdateTime; // 最后一个追剧视频更新时间

    private String srcType;

    private String externalVideoId;
    private String externalAlbumId;

    private String sourceType;

    private String score; // 节目评分

    private String nowIssue;// 综艺当前期数
    private String nowEpisodes; // 当前最新更新集数
    /**
     * Primitive boolean, so false until set; its getter follows the isX naming instead of getX.
     */
    private boolean endUpd; // 判断综艺全是多集更新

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

    public String getIptvAlbumId() {
        return iptvAlbumId;
    }

    /**
     * Assigns the id before resetLocalKey runs, so the rebuilt key uses the new value; for id
     * "1001" and roleid 0 the stored key becomes "1001_0".
     */
    public void setIptvAlbumId(String iptvAlbumId) {
        this.iptvAlbumId = iptvAlbumId;
        resetLocalKey();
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

    public String getSeriesNum() {
        return seriesNum;
    }

    public void setSeriesNum(String seriesNum) {
        this.seriesNum = seriesNum;
    }

    public int getPlayTime() {
        return playTime;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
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

    /**
     * The parameter differs from the field only in the case of the X, so the unqualified
     * assignment still targets the field.
     */
    public void setImg_200X150(String img_200x150) {
        img_200X150 = img_200x150;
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

    public String getImg_400X225() {
        return img_400X225;
    }

    public void setImg_400X225(String img_400X225) {
        this.img_400X225 = img_400X225;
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

    public String getNvid() {
        return nvid;
    }

    public void setNvid(String nvid) {
        this.nvid = nvid;
    }

    public int getRoleid() {
        return roleid;
    }

    /**
     * Same order as setIptvAlbumId: assign first, then rebuild the stored key, so id "1001" with
     * role 5 gives "1001_5".
     */
    public void setRoleid(int roleid) {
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
     * Builds the key from the getters on every call instead of returning the stored field. An
     * unset album id is concatenated as the text "null", so a fresh instance yields "null_0".
     */
    public String getLocalKey() {
        return getIptvAlbumId() + "_" + getRoleid();
    }

    /**
     * Overwrites only the stored field; the next setIptvAlbumId or setRoleid call replaces it
     * again.
     */
    public void setLocalKey(String localKey) {
        this.localKey = localKey;
    }

    /**
     * Private helper shared by the two key setters; string concatenation writes a null album id as
     * "null".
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

    public boolean isEndUpd() {
        return endUpd;
    }

    public void setEndUpd(boolean endUpd) {
        this.endUpd = endUpd;
    }

    @Override
    public String toString() {
        // Prints the stored localKey field rather than calling getLocalKey, so it shows
        // localKey='null' if the album id, the role and the key were never set. Unset primitive
        // fields print 0.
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
                ", img_400X225='" + img_400X225 + '\'' +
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
                ", lastUpdateTime=" + lastUpdateTime +
                ", srcType='" + srcType + '\'' +
                ", jump='" + jump + '\'' +
                ", sourceType='" + sourceType + '\'' +
                ", externalVideoId='" + externalVideoId + '\'' +
                ", externalAlbumId='" + externalAlbumId + '\'' +
                ", score='" + score + '\'' +
                ", nowIssue='" + nowIssue + '\'' +
                ", nowEpisodes='" + nowEpisodes + '\'' +
                '}';
    }
}
