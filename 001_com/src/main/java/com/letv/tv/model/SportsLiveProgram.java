package com.letv.tv.model;

/**
 * One program of a sports live channel, as its list answer gives it; state 2 is live, 4 is over (no danmaku).
 */
public class SportsLiveProgram implements java.io.Serializable {
    /**
     * No explicit serialVersionUID, so adding or changing a member changes the computed one, and
     * programs serialized before cannot be read back.
     */
    private String id;
    private String liveName;
    private String pk;
    private String matchStage;
    /**
     * Primitives, so a program without a start or end time holds 0. Check for 0 before computing a
     * span.
     */
    private long startTime;
    private long endTime;
    private int state;
    private String stateName;
    private String playUrl;
    /**
     * Kept as text, so a room number with leading zeros keeps them.
     */
    private String chatRoomNum;
    private String ename;
    private String sportsSubType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getMatchStage() {
        return matchStage;
    }

    public void setMatchStage(String matchStage) {
        this.matchStage = matchStage;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getChatRoomNum() {
        return chatRoomNum;
    }

    public void setChatRoomNum(String chatRoomNum) {
        this.chatRoomNum = chatRoomNum;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    /** The sport's sub-type name, which the sports wall shows before the match. */
    public String getSportsSubType() {
        return sportsSubType;
    }

    public void setSportsSubType(String sportsSubType) {
        this.sportsSubType = sportsSubType;
    }
}
