/*
 * Serializable record for one program in a channel's schedule, filled through setters and read
 * back through getters. It holds schedule text (playTime, endTime, date), stored begin and end
 * times, descriptions, one live URL per quality variant, watermark models for the corners and
 * playback states, and category and payment markers. Its only computation is in the
 * getLiveBeginTime and getLiveEndTime overloads that take a TVChannelProgramList: they join the
 * list's programDate with this program's playTime or endTime and pass the text to
 * TimeUtils.parseDateTime. Those overloads therefore need the owning list and ignore the stored
 * liveBeginTime and liveEndTime.
 */
package com.letv.tv.model;

import com.letv.core.utils.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TVChannelProgram implements Serializable {
    /**
     * These state codes are ints, while the status field below is a String, so the two cannot be
     * compared with == or equals without a conversion.
     */
    public static final int ON_SHOW = 0;// 正在直播
    public static final int SOON_SHOW = 1;// 即将直播
    public static final int IN_COMING = 2;// 直播预告
    public static final int CAN_HUIKAN = 3;// 能看回看可订阅
    public static final int HUIKAN_ING = 4;// 正在回看
    public static final int GUANZHU = 5;

    /**
     * OVER is -1, set apart from the 0 to 5 range used by the other codes.
     */
    public static final int OVER = -1;// 已结束
    /**
     * Deserialization checks this value, so changing it makes previously serialized programs
     * unreadable.
     */
    private static final long serialVersionUID = 1L;
    private String status;
    private String id;
    private String title;
    private String endTime;
    private String playTime;
    /**
     * Primitive longs read 0 until set, unlike duration below, which stays null until setDuration
     * is called. The list-taking getters further down compute times from text instead of reading
     * these fields.
     */
    private long liveBeginTime;
    private long liveEndTime;
    private Long duration;
    private String desc;
    private String longDesc;
    private String shortDesc;
    private String vodurl;
    private Integer type;
    private String programId;
    private Integer videoInfoId;
    private Integer iptvAlbumId;
    private String fromType;
    private String date;
    private String dateName;
    private String programType;
    private String seekTime;
    private String isOccupied;
    /**
     * Boxed Boolean: unset means null, and unboxing it in a condition throws NullPointerException.
     */
    private Boolean isShortVideo;
    private String timePartName;
    private String timePartIco;
    private String releaseDate;

    /**
     * Serializing a program whose watermark fields or lists are non-null requires
     * PlayLiveWatermarkModel, and the List implementation in use, to be Serializable.
     */
    private PlayLiveWatermarkModel liveingImg;
    private PlayLiveWatermarkModel playbackImg;
    private PlayLiveWatermarkModel recorderImg;
    private Integer aorder;
    private List<PlayLiveWatermarkModel> rightTop;
    private List<PlayLiveWatermarkModel> leftBottom;
    private List<PlayLiveWatermarkModel> rightBottom;
    private List<PlayLiveWatermarkModel> leftTop;
    private Integer programCategory;
    private String programCategoryName;
    private String isRecorder;
    private String viewPic;
    private String liveUrl;
    private Integer cid;
    private String live_url_350;
    private String live_url_800;
    private String live_url_1300;
    private String live_url_720p;
    private String live_url_1080p;
    private String live_url_3d720p;
    private String live_url_3d1080p;
    private String live_url_1080p6m_db;
    private String live_url_800_db;
    private String live_url_1300_db;
    private String live_url_720p_db;
    /**
     * The payment flags are Strings, like ispay, so checks against them need equals rather than
     * ==.
     */
    public static final String FREE_FLAG = "0";
    public static final String PAY_FLAG = "1";
    private String ispay;
    private String live_url_4k;
    private String viewPic_tv_400_300;
    /**
     * timeType is public and starts at 2, so code can read or change it directly as well as
     * through getTimeType and setTimeType.
     */
    public int timeType = 2;
    /**
     * A primitive int, so it reads 0 until setIsTV is called.
     */
    private int isTV;

    /**
     * @return the aorder
     */
    public Integer getAorder() {
        return aorder;
    }

    public Integer getCid() {
        return cid;
    }

    /**
     * @return the date
     */
    public String getDate() {
        return date;
    }

    public String getDateName() {
        return this.dateName;
    }

    public String getDesc() {
        return desc;
    }

    public Long getDuration() {
        return duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFromType() {
        return fromType;
    }

    public String getId() {
        return id;
    }

    /**
     * @return the iptvAlbumId
     */
    public Integer getIptvAlbumId() {
        return iptvAlbumId;
    }

    public String getIsOccupied() {
        return isOccupied;
    }

    public String getIsRecorder() {
        return isRecorder;
    }

    /**
     * @return the isShortVideo
     */
    public Boolean getIsShortVideo() {
        return isShortVideo;
    }

    public int getIsTV() {
        return isTV;
    }

    public String getIspay() {
        return ispay;
    }

    /**
     * The watermark list getters return the stored lists themselves, so edits made through them
     * change this program.
     */
    public List<PlayLiveWatermarkModel> getLeftBottom() {
        return leftBottom;
    }

    public List<PlayLiveWatermarkModel> getLeftTop() {
        return leftTop;
    }

    /**
     * Returns only the stored value; to derive a begin time from the schedule text, use the
     * overload that takes a TVChannelProgramList.
     */
    public long getLiveBeginTime() {
        return liveBeginTime;
    }

    /**
     * Builds the text from the owning list's programDate, a space and this program's playTime, and
     * returns whatever TimeUtils.parseDateTime makes of it; the stored liveBeginTime is neither
     * read nor updated. A null channelList throws NullPointerException, and a null programDate or
     * playTime is concatenated as the text "null".
     */
    public long getLiveBeginTime(TVChannelProgramList channelList) {
        return TimeUtils.parseDateTime(channelList.getProgramDate() + " " + playTime);
    }

    public long getLiveEndTime() {
        return liveEndTime;
    }

    /**
     * Works like the begin-time overload but joins programDate with endTime; the stored
     * liveEndTime is left untouched.
     */
    public long getLiveEndTime(TVChannelProgramList channelList) {
        return TimeUtils.parseDateTime(channelList.getProgramDate() + " " + endTime);
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getLive_url_1080p() {
        return live_url_1080p;
    }

    public String getLive_url_1080p6m_db() {
        return live_url_1080p6m_db;
    }

    public String getLive_url_1300() {
        return live_url_1300;
    }

    public String getLive_url_1300_db() {
        return live_url_1300_db;
    }

    public String getLive_url_350() {
        return live_url_350;
    }

    public String getLive_url_3d1080p() {
        return live_url_3d1080p;
    }

    public String getLive_url_3d720p() {
        return live_url_3d720p;
    }

    public String getLive_url_4k() {
        return live_url_4k;
    }

    public String getLive_url_720p() {
        return live_url_720p;
    }

    public String getLive_url_720p_db() {
        return live_url_720p_db;
    }

    public String getLive_url_800() {
        return live_url_800;
    }

    public String getLive_url_800_db() {
        return live_url_800_db;
    }

    public PlayLiveWatermarkModel getLiveingImg() {
        return liveingImg;
    }

    public String getLongDesc() {
        return longDesc;
    }

    public String getPlayTime() {
        return playTime;
    }

    public PlayLiveWatermarkModel getPlaybackImg() {
        return playbackImg;
    }

    /**
     * @return the programCategory
     */
    public Integer getProgramCategory() {
        return programCategory;
    }

    public String getProgramCategoryName() {
        return programCategoryName;
    }

    public String getProgramId() {
        return programId;
    }

    public String getProgramType() {
        return programType;
    }

    public PlayLiveWatermarkModel getRecorderImg() {
        return recorderImg;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public List<PlayLiveWatermarkModel> getRightBottom() {
        return rightBottom;
    }

    public List<PlayLiveWatermarkModel> getRightTop() {
        return rightTop;
    }

    public String getSeekTime() {
        return seekTime;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return the timePartIco
     */
    public String getTimePartIco() {
        return timePartIco;
    }

    /**
     * @return the timePartName
     */
    public String getTimePartName() {
        return timePartName;
    }

    public int getTimeType() {
        return timeType;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public Integer getVideoInfoId() {
        return videoInfoId;
    }

    /**
     * @return the viewPic
     */
    public String getViewPic() {
        return viewPic;
    }

    public String getViewPic_tv_400_300() {
        return viewPic_tv_400_300;
    }

    /**
     * @return the vodurl
     */
    public String getVodurl() {
        return vodurl;
    }

    /**
     * @param aorder
     *            the aorder to set
     */
    public void setAorder(Integer aorder) {
        this.aorder = aorder;
    }

    public void setCid(Integer cid) {
        this.cid = cid;
    }

    /**
     * @param date
     *            the date to set
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setDateName(String dateName) {
        this.dateName = dateName;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * @param iptvAlbumId
     *            the iptvAlbumId to set
     */
    public void setIptvAlbumId(Integer iptvAlbumId) {
        this.iptvAlbumId = iptvAlbumId;
    }

    public void setIsOccupied(String isOccupied) {
        this.isOccupied = isOccupied;
    }

    public void setIsRecorder(String isRecorder) {
        this.isRecorder = isRecorder;
    }

    /**
     * @param isShortVideo
     *            the isShortVideo to set
     */
    public void setIsShortVideo(Boolean isShortVideo) {
        this.isShortVideo = isShortVideo;
    }

    public void setIsTV(int isTV) {
        this.isTV = isTV;
    }

    public void setIspay(String ispay) {
        this.ispay = ispay;
    }

    /**
     * An ArrayList argument picks this overload as the more specific match, and any other List
     * goes to the List version; both assign the same field, so the result is identical.
     */
    public void setLeftBottom(ArrayList<PlayLiveWatermarkModel> leftBottom) {
        this.leftBottom = leftBottom;
    }

    public void setLeftBottom(List<PlayLiveWatermarkModel> leftBottom) {
        this.leftBottom = leftBottom;
    }

    public void setLeftTop(List<PlayLiveWatermarkModel> leftTop) {
        this.leftTop = leftTop;
    }

    /**
     * setLiveBeginTime and setLiveEndTime only store values; nothing in this class keeps them in
     * step with playTime, endTime or duration.
     */
    public void setLiveBeginTime(long liveBeginTime) {
        this.liveBeginTime = liveBeginTime;
    }

    public void setLiveEndTime(long liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setLive_url_1080p(String live_url_1080p) {
        this.live_url_1080p = live_url_1080p;
    }

    public void setLive_url_1080p6m_db(String live_url_1080p6m_db) {
        this.live_url_1080p6m_db = live_url_1080p6m_db;
    }

    public void setLive_url_1300(String live_url_1300) {
        this.live_url_1300 = live_url_1300;
    }

    public void setLive_url_1300_db(String live_url_1300_db) {
        this.live_url_1300_db = live_url_1300_db;
    }

    public void setLive_url_350(String live_url_350) {
        this.live_url_350 = live_url_350;
    }

    public void setLive_url_3d1080p(String live_url_3d1080p) {
        this.live_url_3d1080p = live_url_3d1080p;
    }

    public void setLive_url_3d720p(String live_url_3d720p) {
        this.live_url_3d720p = live_url_3d720p;
    }

    public void setLive_url_4k(String live_url_4k) {
        this.live_url_4k = live_url_4k;
    }

    public void setLive_url_720p(String live_url_720p) {
        this.live_url_720p = live_url_720p;
    }

    public void setLive_url_720p_db(String live_url_720p_db) {
        this.live_url_720p_db = live_url_720p_db;
    }

    public void setLive_url_800(String live_url_800) {
        this.live_url_800 = live_url_800;
    }

    public void setLive_url_800_db(String live_url_800_db) {
        this.live_url_800_db = live_url_800_db;
    }

    public void setLiveingImg(PlayLiveWatermarkModel liveingImg) {
        this.liveingImg = liveingImg;
    }

    public void setLongDesc(String longDesc) {
        this.longDesc = longDesc;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public void setPlaybackImg(PlayLiveWatermarkModel playbackImg) {
        this.playbackImg = playbackImg;
    }

    /**
     * @param programCategory
     *            the programCategory to set
     */
    public void setProgramCategory(Integer programCategory) {
        this.programCategory = programCategory;
    }

    /**
     * @param programCategoryName
     *            the programCategoryName to set
     */
    public void setProgramCategoryName(String programCategoryName) {
        this.programCategoryName = programCategoryName;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setProgramType(String programType) {
        this.programType = programType;
    }

    public void setRecorderImg(PlayLiveWatermarkModel recorderImg) {
        this.recorderImg = recorderImg;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    /**
     * Overloaded the same way as setLeftBottom: the ArrayList and List versions assign the same
     * field.
     */
    public void setRightBottom(ArrayList<PlayLiveWatermarkModel> rightBottom) {
        this.rightBottom = rightBottom;
    }

    public void setRightBottom(List<PlayLiveWatermarkModel> rightBottom) {
        this.rightBottom = rightBottom;
    }

    /**
     * As with setRightBottom, both overloads of setRightTop store into the same field.
     */
    public void setRightTop(ArrayList<PlayLiveWatermarkModel> rightTop) {
        this.rightTop = rightTop;
    }

    public void setRightTop(List<PlayLiveWatermarkModel> rightTop) {
        this.rightTop = rightTop;
    }

    public void setSeekTime(String seekTime) {
        this.seekTime = seekTime;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    /**
     * @param status
     *            the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @param timePartIco
     *            the timePartIco to set
     */
    public void setTimePartIco(String timePartIco) {
        this.timePartIco = timePartIco;
    }

    /**
     * @param timePartName
     *            the timePartName to set
     */
    public void setTimePartName(String timePartName) {
        this.timePartName = timePartName;
    }

    public void setTimeType(int timeType) {
        this.timeType = timeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setVideoInfoId(Integer videoInfoId) {
        this.videoInfoId = videoInfoId;
    }

    /**
     * @param viewPic
     *            the viewPic to set
     */
    public void setViewPic(String viewPic) {
        this.viewPic = viewPic;
    }

    public void setViewPic_tv_400_300(String viewPic_tv_400_300) {
        this.viewPic_tv_400_300 = viewPic_tv_400_300;
    }

    /**
     * @param vodurl
     *            the vodurl to set
     */
    public void setVodurl(String vodurl) {
        this.vodurl = vodurl;
    }

    @Override
    public String toString() {
        // Lists most scalar fields and every live URL for logging; desc, cid, ispay, isRecorder,
        // releaseDate, viewPic_tv_400_300 and all watermark fields are left out.
        return "TVChannelProgram [id=" + id + ", title=" + title + ", playTime=" + playTime + ", liveBeginTime=" + liveBeginTime + ", duration=" + duration + ", endTime="
                + endTime + ", liveEndTime=" + liveEndTime + ", longDesc=" + longDesc + ", shortDesc=" + shortDesc + ", vodurl=" + vodurl + ", type=" + type + ", programId="
                + programId + ", videoInfoId=" + videoInfoId + ", iptvAlbumId=" + iptvAlbumId + ", isTV=" + isTV + ", fromType=" + fromType + ", date=" + date + ", dateName="
                + dateName + ", programType=" + programType + ", isOccupied=" + isOccupied + ", isShortVideo=" + isShortVideo + ", timePartName=" + timePartName + ", timePartIco="
                + timePartIco + ", aorder=" + aorder + ", seekTime=" + seekTime + ", programCategory=" + programCategory + ", programCategoryName=" + programCategoryName
                + ", status=" + status + ", viewPic=" + viewPic + ", liveUrl=" + liveUrl + ", live_url_350=" + live_url_350 + ", live_url_800=" + live_url_800
                + ", live_url_1300=" + live_url_1300 + ", live_url_720p=" + live_url_720p + ", live_url_1080p=" + live_url_1080p + ", live_url_3d720p=" + live_url_3d720p
                + ", live_url_3d1080p=" + live_url_3d1080p + ", live_url_1080p6m_db=" + live_url_1080p6m_db + ", live_url_800_db=" + live_url_800_db + ", live_url_1300_db="
                + live_url_1300_db + ", live_url_720p_db=" + live_url_720p_db + "live_url_4k=" + live_url_4k + ", timeType=" + timeType + "]";
    }
}
