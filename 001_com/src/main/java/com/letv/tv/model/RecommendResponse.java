/*
 * Carries one recommended item with its pictures, texts, ids, live-stream times and play history,
 * plus a loading state that is meant to be set from the three int constants. Every accessor is a
 * plain get or set with no checks, so any value, null included, is stored as given. The class is
 * Serializable with a fixed serialVersionUID, and toString gives most fields in one line.
 */
package com.letv.tv.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 与填充 item相关的对应类
 */
public class RecommendResponse implements Serializable {

    /**
     * The two string constants are only declared here; no method of this class reads or compares
     * them.
     */
    public static final String COMPLEX_LIVE = "complex_live";

    /** 完成加载视频信息 */
    public static final int DISSMIS_LOADING = 1;

    /** 错误数据 */
    public static final int ERROR_DATA = -1;

    /**
     * 在加载视频信息
     */
    public static final int IN_LOADING = 0;

    /** 体育直播 */
    public static final String SPORT_LIVE = "sport_live";
    /**
     * The fixed value keeps a serialized instance readable after edits to the class, as long as
     * the edits leave the fields compatible.
     */
    private static final long serialVersionUID = 6450558354771295776L;

    /** 大图 */
    private String bigpic;

    /** 视频类型 */
    private Integer category;

    /** 描述 */
    private String desc;

    /**
     * Serializing an instance also writes the object held here whenever it is not null.
     */
    private UserPlayLog historyModel;

    private Long iptvAlbumId;

    /**
     * 直播频道对应的ID
     */
    private Integer liveChannelId;

    /**
     * 直播厅对应的title
     */
    private String liveHallName;

    /**
     * live_begin and live_end are stored as the same Date objects the caller passes, and the
     * getters hand back those same objects, so a later change to such a Date shows up here too;
     * nothing checks that begin comes before end.
     */
    private Date live_begin;

    private Date live_end;

    /**
     * Setting null here is the same as the default value of a reference field.
     */
    private SportsLiveProgramList liveProgramList = null;

    /**
     * An int field starts at 0, which equals IN_LOADING, so a new instance reports loading until
     * the setter runs; the setter takes any int, not only -1, 0 or 1.
     */
    private int loadingState;// IN_LOADING、DISSMIS_LOADING 或 ERROR_DATA

    private Integer newCategoryId;

    /** 唯一ID */
    private Long rid;

    private Integer rtype;

    private String shupic;

    private String stream;

    private String streamName;

    /** 标题 */
    private String title;

    /** 电影URL */
    private String url;

    /**
     * vtype is a primitive int and starts at 0, while rtype is a boxed Integer and starts null, so
     * the two can't be read the same way when they are unset.
     */
    private int vtype;
    /**
     * The accessors of these three booleans drop the "is" of the field names, so by JavaBeans
     * rules the properties are record, sportLive and vipShow.
     */
    private boolean isRecord;
    private boolean isSportLive;
    private boolean isVipShow;

    /**
     * Needed so an instance can be built with no arguments and filled through the setters.
     */
    public RecommendResponse() {
        super();
    }

    public String getBigpic() {
        return bigpic;
    }

    public Integer getCategory() {
        return category;
    }

    public String getDesc() {
        return desc;
    }

    public UserPlayLog getHistoryModel() {
        return historyModel;
    }

    public Long getIptvAlbumId() {
        return iptvAlbumId;
    }

    public Integer getLiveChannelId() {
        return liveChannelId;
    }

    public String getLiveHallName() {
        return liveHallName;
    }

    public SportsLiveProgramList getLiveProgramList() {
        return liveProgramList;
    }

    public Date getLive_begin() {
        return live_begin;
    }

    public Date getLive_end() {
        return live_end;
    }

    public int getLoadingState() {
        return loadingState;
    }

    public Integer getNewCategoryId() {
        return newCategoryId;
    }

    public Long getRid() {
        return rid;
    }

    public Integer getRtype() {
        return rtype;
    }

    public String getShupic() {
        return shupic;
    }

    public String getStream() {
        return stream;
    }

    public String getStreamName() {
        return streamName;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public int getVtype() {
        return vtype;
    }

    public boolean isRecord() {
        return isRecord;
    }

    public boolean isSportLive() {
        return isSportLive;
    }

    public boolean isVipShow() {
        return isVipShow;
    }

    public void setBigpic(String bigpic) {
        this.bigpic = bigpic;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setHistoryModel(UserPlayLog historyModel) {
        this.historyModel = historyModel;
    }

    public void setIptvAlbumId(Long iptvAlbumId) {
        this.iptvAlbumId = iptvAlbumId;
    }

    public void setLiveChannelId(Integer liveChannelId) {
        this.liveChannelId = liveChannelId;
    }

    public void setLiveHallName(String liveHallName) {
        this.liveHallName = liveHallName;
    }

    public void setLiveProgramList(SportsLiveProgramList liveProgramList) {
        this.liveProgramList = liveProgramList;
    }

    public void setLive_begin(Date live_begin) {
        this.live_begin = live_begin;
    }

    public void setLive_end(Date live_end) {
        this.live_end = live_end;
    }

    public void setLoadingState(int loadingState) {
        this.loadingState = loadingState;
    }

    public void setNewCategoryId(Integer newCategoryId) {
        this.newCategoryId = newCategoryId;
    }

    public void setRecord(boolean isRecord) {
        this.isRecord = isRecord;
    }

    public void setRid(Long rid) {
        this.rid = rid;
    }

    public void setRtype(Integer rtype) {
        this.rtype = rtype;
    }

    public void setShupic(String shupic) {
        this.shupic = shupic;
    }

    public void setSportLive(boolean isSportLive) {
        this.isSportLive = isSportLive;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVipShow(boolean isVipShow) {
        this.isVipShow = isVipShow;
    }

    public void setVtype(int vtype) {
        this.vtype = vtype;
    }

    @Override
    public String toString() {
        // Leaves out iptvAlbumId, liveHallName and newCategoryId, and calls toString on
        // liveProgramList and historyModel, printing null for either when it is unset.
        return "RecommendResponse [title=" + title + ", rtype=" + rtype + ", vtype=" + vtype + ", rid="
                + rid + ", bigpic=" + bigpic + ", shupic=" + shupic + ", desc=" + desc + ", url=" + url
                + ", stream=" + stream + ", streamName=" + streamName + ", live_begin=" + live_begin
                + ", live_end=" + live_end + ", liveChannelId=" + liveChannelId + ", category=" + category
                + ", isRecord=" + isRecord + ", isVipShow=" + isVipShow + ", isSportLive=" + isSportLive
                + ", liveProgramList=" + liveProgramList + ", loadingState=" + loadingState
                + ", historyModel=" + historyModel + "]";
    }

}
