/*
 * Holds the data for one video play as it passes between the detail pages, push and history entry
 * points and the player, on top of BasePlayModel and as the player's playing resource. Most
 * members are plain getters and setters over independent fields. A few do more: the two name
 * getters decode HTML in place, the feature flag is one boolean readable and writable as a boolean
 * or as the number 1 or 0, the start position can be set from text, and isPlayOver compares a
 * saved history position with the length. clone gives a copy through super.clone.
 */
package com.letv.tv.model;

import android.text.Html;
import android.text.TextUtils;

public class PlayModel extends BasePlayModel implements Cloneable,
        com.letv.tv.activity.playactivity.controllers.core.IPlayingContext.IPlayingResource {

    /**
     * The fixed serialVersionUID keeps serialized copies of this model readable across builds as
     * long as the field set stays compatible.
     */
    private static final long serialVersionUID = 1626095510859221517L;

    private String streamName = "";

    private String videoName = "";

    /**
     * type starts at 1, and the names and album id start as empty strings rather than null, until
     * a setter replaces them.
     */
    private int type = 1;

    private String iptvAlbumId = "";

    private int videoTypeId;

    private int pageNum;

    private String categoryId;

    private String channelId;

    private String audioId;

    private String langType;

    private String kbpsType;

    private int operType;

    private String topicId;

    private String srcType;

    private int lastPosition;

    /**
     * The same flag is shared by the boolean and the Integer forms of the positive accessors, so a
     * change through one form shows in the other.
     */
    private boolean positive = false;

    private boolean isPush;

    public boolean isPositive() {
        return positive;
    }

    public void setPositive(boolean positive) {
        this.positive = positive;
    }

    public int getVideoTypeId() {
        return videoTypeId;
    }

    public void setVideoTypeId(int videoTypeId) {
        this.videoTypeId = videoTypeId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getIptvAlbumId() {
        return iptvAlbumId;
    }

    public void setIptvAlbumId(String iptvAlbumId) {
        this.iptvAlbumId = iptvAlbumId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public int getLastPosition() {
        return this.lastPosition;
    }

    public String getVideoName() {
        // TextUtils.isEmpty is true for both null and "", so those come back unchanged; any other
        // value is replaced in the field by its HTML-decoded text. For example "Tom &amp; Jerry"
        // is stored and returned as "Tom & Jerry", and every later call decodes the stored result
        // again.
        if (!TextUtils.isEmpty(videoName)) {
            videoName = Html.fromHtml(videoName).toString();
        }
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getStreamName() {
        // Works like getVideoName: a null or empty stream name is returned as it is, and anything
        // else is decoded from HTML and written back to the field.
        if (!TextUtils.isEmpty(streamName)) {
            streamName = Html.fromHtml(streamName).toString();
        }
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public String getLangType() {
        return langType;
    }

    public void setLangType(String langType) {
        this.langType = langType;
    }

    public String getKbpsType() {
        return kbpsType;
    }

    public void setKbpsType(String kbpsType) {
        this.kbpsType = kbpsType;
    }

    public int getOperType() {
        return operType;
    }

    public void setOperType(int operType) {
        this.operType = operType;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getSrcType() {
        return srcType;
    }

    public void setSrcType(String srcType) {
        this.srcType = srcType;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so the names appear decoded
        // only after their getter has run. The video id comes from the base class through
        // getVrsVideoInfoId.
        return new StringBuilder().append("PlayModel{").append("vid='").append(getVrsVideoInfoId()).append('\'').append(", streamName='")
                .append(streamName).append('\'').append(", videoName='").append(videoName).append('\'').append(", lastPosition='")
                .append(lastPosition).append('\'').append(", type=").append(type).append(", iptvAlbumId='").append(iptvAlbumId).append('\'')
                .append(", categoryId='").append(categoryId).append('\'').append(", channelId='").append(channelId).append('\'')
                .append(", audioId='").append(audioId).append('\'').append(", langType='").append(langType).append('\'').append(", kbpsType='")
                .append(kbpsType).append('\'').append('}').toString();
    }

    public String getId() {
        // The id this model reports is the base class's VRS video info id, so two models with the
        // same video id report the same id.
        return getVrsVideoInfoId();
    }

    @Override
    public PlayModel clone() {
        PlayModel obj = null;
        try {
            // The copy holds whatever super.clone gives. With the default field-by-field clone,
            // the lists, the remote screen model and the other objects are shared with the
            // original rather than copied.
            obj = (PlayModel) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        // If super.clone throws CloneNotSupportedException, the exception is ignored and null is
        // returned, so a caller that uses the copy without checking would fail with a
        // NullPointerException.
        return obj;
    }

    public boolean isPush() {
        return isPush;
    }

    public void setPush(boolean pushed) {
        this.isPush = pushed;
    }

    /** The start position as the older player reads it. */
    public int getLastPositionInteger() {
        return getLastPosition();
    }

    /** The phone's pushed-screen details when the video was pushed to this screen; else null. */
    private RemoteScreenModel remoteScreenModel;

    public RemoteScreenModel getRemoteScreenModel() {
        return remoteScreenModel;
    }

    public void setRemoteScreenModel(RemoteScreenModel remoteScreenModel) {
        this.remoteScreenModel = remoteScreenModel;
    }

    /** The position in the text form the older callers give ("0"); text that is no number reads 0. */
    public void setLastPosition(String lastPosition) {
        setLastPosition(com.letv.core.utils.ParseUtil.parseInt(lastPosition, 0));
    }

    /** The play count and the stream url being played, which the oldest play reports send. */
    private String vnum;
    private String curPlayUrl;

    public String getVnum() {
        return vnum;
    }

    public void setVnum(String vnum) {
        this.vnum = vnum;
    }

    public String getCurPlayUrl() {
        return curPlayUrl;
    }

    public void setCurPlayUrl(String curPlayUrl) {
        this.curPlayUrl = curPlayUrl;
    }

    /** The "others are watching" list shown after a single video (the oldest player's). */
    private java.util.ArrayList<AlbumListForSingleVideo> singleVideoMayLikelists;

    public java.util.ArrayList<AlbumListForSingleVideo> getSingleVideoMayLikelists() {
        return singleVideoMayLikelists;
    }

    public void setSingleVideoMayLikelists(java.util.ArrayList<AlbumListForSingleVideo> singleVideoMayLikelists) {
        this.singleVideoMayLikelists = singleVideoMayLikelists;
    }

    /** Where a play was opened from: a trial (free look), the 350 stream's trial, a download, search. */
    private boolean fromLook;
    private boolean from350Stream;
    private boolean fromDownload;
    private boolean fromLeso;

    public boolean isFromLook() {
        return fromLook;
    }

    public void setFromLook(boolean fromLook) {
        this.fromLook = fromLook;
    }

    public boolean isFrom350Stream() {
        return from350Stream;
    }

    public void setFrom350Stream(boolean from350Stream) {
        this.from350Stream = from350Stream;
    }

    public boolean isFromDownload() {
        return fromDownload;
    }

    public void setFromDownload(boolean fromDownload) {
        this.fromDownload = fromDownload;
    }

    public boolean isFromLeso() {
        return fromLeso;
    }

    public void setFromLeso(boolean fromLeso) {
        this.fromLeso = fromLeso;
    }

    /** Whether the play's stream was chosen by the user (the older players' downloads and recommendations set it). */
    private boolean isSetStream;

    public boolean isSetStream() {
        return isSetStream;
    }

    public void setIsSetStream(boolean isSetStream) {
        this.isSetStream = isSetStream;
    }

    /*
     * What the oldest detail page hands the player: the album's name, its episodes or extras (or the url
     * the player loads them from), the may-like list, the charge flag, the new category, a trailer flag
     * (tmpFlag 1: not kept as the album's history) and the pictures.
     */
    private String albumName;
    private java.util.ArrayList<AlbumSeries> albumSeries;
    private String albumSeriesUrl;
    private String broadcastId;
    private java.util.ArrayList<AlbumListForTerminalInfo> mayLikelists;
    private String needCharge;
    private Integer newCategoryId;
    private Integer tmpFlag;
    private String videoImage;
    private String videoImage_300x400;

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public java.util.ArrayList<AlbumSeries> getAlbumSeries() {
        return albumSeries;
    }

    public void setAlbumSeries(java.util.ArrayList<AlbumSeries> albumSeries) {
        this.albumSeries = albumSeries;
    }

    public String getAlbumSeriesUrl() {
        return albumSeriesUrl;
    }

    public void setAlbumSeriesUrl(String albumSeriesUrl) {
        this.albumSeriesUrl = albumSeriesUrl;
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public void setBroadcastId(String broadcastId) {
        this.broadcastId = broadcastId;
    }

    public java.util.ArrayList<AlbumListForTerminalInfo> getMayLikelists() {
        return mayLikelists;
    }

    public void setMayLikelists(java.util.ArrayList<AlbumListForTerminalInfo> mayLikelists) {
        this.mayLikelists = mayLikelists;
    }

    public String getNeedCharge() {
        return needCharge;
    }

    public void setNeedCharge(String needCharge) {
        this.needCharge = needCharge;
    }

    public Integer getNewCategoryId() {
        return newCategoryId;
    }

    public void setNewCategoryId(Integer newCategoryId) {
        this.newCategoryId = newCategoryId;
    }

    public Integer getTmpFlag() {
        return tmpFlag;
    }

    public void setTmpFlag(Integer tmpFlag) {
        this.tmpFlag = tmpFlag;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }

    public String getVideoImage_300x400() {
        return videoImage_300x400;
    }

    public void setVideoImage_300x400(String videoImage_300x400) {
        this.videoImage_300x400 = videoImage_300x400;
    }

    /*
     * What the oldest player's screens keep on a play besides (tv.player): the episode number, the
     * first showing of a single video's list, where to resume, which screen the back key returns
     * to, the length, the video topic and its list, the time to start, a play from the history.
     * positive is the feature flag above, as the number 1 (a feature) or 0 the oldest callers read
     * and give.
     */
    private Integer seriesNum;
    private boolean fristDisplaySingleVedioList;
    private String lastPlayPosition;
    private int backFrag;
    private Long duration;
    private boolean shortVideo;
    private int specialTopicType;
    private long specialTopicId;
    private java.util.List<VideoTopicsPackageContentModel> videoTopicsList;
    private int utime;
    private boolean fromHistory;

    public Integer getPositive() {
        // Gives the flag as the number the oldest callers read: true becomes 1 and false becomes
        // 0. The result is never null.
        return positive ? 1 : 0;
    }

    public void setPositive(int positive) {
        // Only exactly 1 sets the flag. Any other number clears it, so 0, 2 and -1 all read back
        // as false and then as 0 from getPositive.
        this.positive = positive == 1;
    }

    public Integer getSeriesNum() {
        return seriesNum;
    }

    public void setSeriesNum(Integer seriesNum) {
        this.seriesNum = seriesNum;
    }

    public boolean isFristDisplaySingleVedioList() {
        return fristDisplaySingleVedioList;
    }

    public void setFristDisplaySingleVedioList(boolean fristDisplaySingleVedioList) {
        this.fristDisplaySingleVedioList = fristDisplaySingleVedioList;
    }

    public String getLastPlayPosition() {
        return lastPlayPosition;
    }

    public void setLastPlayPosition(String lastPlayPosition) {
        this.lastPlayPosition = lastPlayPosition;
    }

    public int getBackFrag() {
        return backFrag;
    }

    public void setBackFrag(int backFrag) {
        this.backFrag = backFrag;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        // The field is a boxed Long that starts as null. This setter takes a primitive, so once it
        // has been called getDuration never returns null again.
        this.duration = duration;
    }

    public void setShortVideo(boolean shortVideo) {
        this.shortVideo = shortVideo;
    }

    public int getSpecialTopicType() {
        return specialTopicType;
    }

    public void setSpecialTopicType(int specialTopicType) {
        this.specialTopicType = specialTopicType;
    }

    public void setSpecialTopicId(long specialTopicId) {
        this.specialTopicId = specialTopicId;
    }

    public java.util.List<VideoTopicsPackageContentModel> getVideoTopicsList() {
        return videoTopicsList;
    }

    public void setVideoTopicsList(java.util.List<VideoTopicsPackageContentModel> videoTopicsList) {
        this.videoTopicsList = videoTopicsList;
    }

    public void setUtime(int utime) {
        this.utime = utime;
    }

    public boolean isFromHistory() {
        return fromHistory;
    }

    public void setFromHistory(boolean fromHistory) {
        this.fromHistory = fromHistory;
    }

    /** The history's position has reached the video's end (a finished video starts over). */
    public boolean isPlayOver() {
        try {
            // Needs a length above zero and a history position that is not blank, both compared as
            // plain numbers with no unit conversion. For example, a length of 3600 with a position
            // of " 3600 " trims to 3600 and returns true, while "3599" returns false. A null or
            // zero length returns false before any parsing is done.
            return duration != null && duration > 0 && lastPlayPosition != null && !lastPlayPosition.trim().isEmpty()
                    && Long.parseLong(lastPlayPosition.trim()) >= duration;
        } catch (NumberFormatException e) {
            // A position that is not a whole number, such as "12.5" or "abc", counts as not
            // finished instead of throwing.
            return false;
        }
    }
}
