/*
 * Plain mutable holder for one timed item: a start/end time pair, string identifiers, counters,
 * screen offsets, bubble timing and a set of boolean flags, plus references to a NewFlowNode and a
 * NewFlowData. It has no logic or validation. Every field is read and written only through its
 * getter and setter, so callers decide what the values mean and keep them consistent, for example
 * that startTime is not after endTime.
 */
package cn.com.zalrivik.norvarex.constuct;

public class TimeNode {
    private String pcId;
    private String ptId;
    private String videoId;
    private String channelId;
    private String projectId;
    private String resolution;
    /**
     * Set to 0 explicitly, though every other numeric field also starts at Java's default 0, so a
     * node never given an interval reads the same as one set to 0.
     */
    private long unixInterval = 0;
    /**
     * startTime, endTime and bubbleEndTime are ints, while unix, unixInterval, voteCount and
     * bubbleSustaTime are longs. Values outside int range cannot be stored in the int fields
     * without a cast that drops the high bits.
     */
    private int startTime;
    private int endTime;
    private NewFlowNode node;
    /**
     * Exposed through getId and setId rather than through accessors named after the field.
     */
    private String _id;
    /**
     * The setter stores the passed object itself, so later changes made through another reference
     * to it show up here.
     */
    private NewFlowData orderFlowData;
    /**
     * The only flag that defaults to true: a new node reports isNeedAddBubble() as true until
     * setNeedAddBubble(false) is called, while every other boolean starts false.
     */
    private boolean isNeedAddBubble = true;
    private boolean isPopUpFlag;
    private boolean isBubble;
    private boolean isTrack;
    private int trackCount;
    private long voteCount;
    private long unix;
    private boolean isAds;
    private boolean isOffline;
    private boolean isClick;
    private boolean isMqtt;
    private int mediaclipCount;
    private int xOffSet;
    private int yOffSet;
    /**
     * Kept as a long while the related bubbleEndTime is an int, so moving a value from this field
     * into bubbleEndTime needs a narrowing cast.
     */
    private long bubbleSustaTime;
    private int bubbleEndTime;
    private boolean isNeedShowInPortrait;
    private String loopContentKey;
    private String ssid;

    public long getUnixInterval() {
        return unixInterval;
    }

    public void setUnixInterval(long unixInterval) {
        this.unixInterval = unixInterval;
    }

    public long getUnix() {
        return unix;
    }

    public void setUnix(long unix) {
        this.unix = unix;
    }

    public void setNeedShowInPortrait(boolean isNeedShowInPortrait) {
        this.isNeedShowInPortrait = isNeedShowInPortrait;
    }

    public boolean isNeedShowInPortrait() {
        return isNeedShowInPortrait;
    }

    public int getTrackCount() {
        return trackCount;
    }

    public void setTrackCount(int trackCount) {
        this.trackCount = trackCount;
    }

    public void setTrack(boolean track) {
        isTrack = track;
    }

    public boolean isTrack() {
        return isTrack;
    }

    public String getPcId() {
        return pcId;
    }

    public void setPcId(String pcId) {
        this.pcId = pcId;
    }

    public String getPtId() {
        return ptId;
    }

    public void setPtId(String ptId) {
        this.ptId = ptId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getMediaclipCount() {
        return mediaclipCount;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setMediaclipCount(int mediaclipCount) {
        this.mediaclipCount = mediaclipCount;
    }

    /**
     * Accessor names keep the field's lowercase x and y after get/set, so callers must use
     * getxOffSet, setxOffSet, getyOffSet and setyOffSet exactly as spelled.
     */
    public int getxOffSet() {
        return xOffSet;
    }

    public void setxOffSet(int xOffSet) {
        this.xOffSet = xOffSet;
    }

    public int getyOffSet() {
        return yOffSet;
    }

    public void setyOffSet(int yOffSet) {
        this.yOffSet = yOffSet;
    }

    public long getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(long voteCount) {
        this.voteCount = voteCount;
    }

    public String getLoopContentKey() {
        return loopContentKey;
    }

    public void setLoopContentKey(String loopContentKey) {
        this.loopContentKey = loopContentKey;
    }

    public boolean isAds() {
        return isAds;
    }

    public void setAds(boolean ads) {
        isAds = ads;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public boolean isMqtt() {
        return isMqtt;
    }

    public void setMqtt(boolean mqtt) {
        isMqtt = mqtt;
    }

    public boolean isPopUpFlag() {
        return isPopUpFlag;
    }

    public void setPopUpFlag(boolean popUpFlag) {
        isPopUpFlag = popUpFlag;
    }

    public NewFlowNode getNode() {
        return node;
    }

    public void setNode(NewFlowNode node) {
        this.node = node;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the _id field, which is null for a node whose id was never set.
     */
    public String getId() {
        return _id;
    }

    public void setId(String _id) {
        this._id = _id;
    }

    public NewFlowData getOrderFlowData() {
        return orderFlowData;
    }

    public void setOrderFlowData(NewFlowData orderFlowData) {
        this.orderFlowData = orderFlowData;
    }

    /**
     * Stays true from the field initializer until a caller clears it.
     */
    public boolean isNeedAddBubble() {
        return isNeedAddBubble;
    }

    public void setNeedAddBubble(boolean needAddBubble) {
        isNeedAddBubble = needAddBubble;
    }

    public boolean isBubble() {
        return isBubble;
    }

    public void setBubble(boolean bubble) {
        isBubble = bubble;
    }

    public long getBubbleSustaTime() {
        return bubbleSustaTime;
    }

    public void setBubbleSustaTime(long bubbleSustaTime) {
        this.bubbleSustaTime = bubbleSustaTime;
    }

    public int getBubbleEndTime() {
        return bubbleEndTime;
    }

    public void setBubbleEndTime(int bubbleEndTime) {
        this.bubbleEndTime = bubbleEndTime;
    }
}
