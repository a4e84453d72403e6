package com.letv.tv.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One play record of the oldest player, kept in its local history table (tv.player.db.HistoryDBManager); queried by album, video, user name and last play time.
 */
@DatabaseTable(tableName = "user_play_log")
public class UserPlayLog implements java.io.Serializable {
    /**
     * The database assigns the id when the row is created and writes it back here, so leave it 0
     * for a new record. ORMLite builds rows through the no-argument constructor, so keep one if
     * constructors are added.
     */
    @DatabaseField(generatedId = true)
    private int id;
    /**
     * long columns, so a record without an album or video id stores 0, not null.
     */
    @DatabaseField
    private long iptvAlbumId;
    @DatabaseField
    private long videoInfoId;
    @DatabaseField
    private String userName;
    /**
     * Kept as text, so ordering by last play time compares text. It holds only if the format sorts
     * in time order.
     */
    @DatabaseField
    private String lastTime;
    @DatabaseField
    private String categoryId;
    @DatabaseField
    private long duration;
    @DatabaseField
    private long playTime;
    @DatabaseField
    private String streamName;
    @DatabaseField
    private String videoName;
    @DatabaseField
    private int videoType;
    @DatabaseField
    private int seriesNum;
    @DatabaseField
    private String streamCode;
    @DatabaseField
    private boolean isCopyright;
    /** False for the blank cells that pad a row of the history grid (history.NoScrollGridView); not stored. */
    private boolean visible = true;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getIptvAlbumId() {
        return iptvAlbumId;
    }

    public void setIptvAlbumId(long iptvAlbumId) {
        this.iptvAlbumId = iptvAlbumId;
    }

    public long getVideoInfoId() {
        return videoInfoId;
    }

    public void setVideoInfoId(long videoInfoId) {
        this.videoInfoId = videoInfoId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Boxes the primitive field, so it never returns null.
     */
    public Long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public String getStreamName() {
        return streamName;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getSeriesNum() {
        return seriesNum;
    }

    public void setSeriesNum(int seriesNum) {
        this.seriesNum = seriesNum;
    }

    public String getStreamCode() {
        return streamCode;
    }

    public void setStreamCode(String streamCode) {
        this.streamCode = streamCode;
    }

    public void setIsCopyright(boolean isCopyright) {
        this.isCopyright = isCopyright;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** The oldest history pages' fields: the day group, and what the server tells of the record. */
    private int type;
    private Boolean isEnd;
    private String from;
    private Long pid;
    private String img_400X300;

    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    /**
     * Boxes the stored primitive, so unlike getIsEnd it never returns null.
     */
    public Boolean getIsCopyright() { return isCopyright; }
    public Boolean getIsEnd() { return isEnd; }
    public void setIsEnd(Boolean isEnd) { this.isEnd = isEnd; }
    public String getFrom() { return from; }
    public void setFrom(String from) { this.from = from; }
    public Long getPid() { return pid; }
    public void setPid(Long pid) { this.pid = pid; }
    public String getImg_400X300() { return img_400X300; }
    public void setImg_400X300(String img_400X300) { this.img_400X300 = img_400X300; }

    /** The older home gallery's record card: its posters and album name. */
    private String img_300X400;
    /**
     * Not stored either; only the annotated fields reach the table.
     */
    private String img_150X200;
    private String albumName;

    public String getImg_300X400() { return img_300X400; }
    public void setImg_300X400(String img_300X400) { this.img_300X400 = img_300X400; }
    public String getImg_150X200() { return img_150X200; }
    public void setImg_150X200(String img_150X200) { this.img_150X200 = img_150X200; }
    public String getAlbumName() { return albumName; }
    public void setAlbumName(String albumName) { this.albumName = albumName; }
    /**
     * A boxed column, so rows without a value read back as null.
     */
    @DatabaseField
    private Integer newCategoryId;
    public Integer getNewCategoryId() { return newCategoryId; }
    public void setNewCategoryId(Integer newCategoryId) { this.newCategoryId = newCategoryId; }
}
