/*
 * Describes a single match: teams, scores, schedule strings, playback identifiers and a stage
 * code. Timing, platform lists and team image fields are declared below the parcel code.
 * writeToParcel writes eighteen strings in a fixed order, and GameCreator reads the same eighteen
 * back in that order, so the two must change together. endTime, startTime and every member
 * declared after CREATOR are left out of the parcel and come back as null. All other members are
 * plain accessors.
 */
package com.letv.leso.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Game implements Parcelable {

    /**
     * Compare stage strings to these constants with equals, not ==. A string read back from a
     * Parcel is a new instance, so == would fail even when the text matches.
     */
    public static final String GAME_STAGE_NOT_START = "1";

    public static final String GAME_STAGE_PLAYING = "2";

    public static final String GAME_STAGE_OVER = "3";

    String displayEndTime;

    String displayStartTime;

    String group;

    /**
     * Scores are strings, so parse them before comparing or summing: as text, "10" orders before
     * "9".
     */
    String guestScore;

    String guestTeam;

    String homeScore;

    String homeTeam;

    String id;

    String isVs;

    String place;

    String playDate;

    String playUrl;

    String preVid;

    String recordingId;

    String stage;

    String title;

    String vid;

    String matchState;

    /**
     * Boxed Integer, so an absent time can be null. Unboxing a null into an int throws
     * NullPointerException. Neither time is parceled.
     */
    private Integer endTime;
    private Integer startTime;

    public String getDisplayEndTime() {
        return displayEndTime;
    }

    public String getDisplayStartTime() {
        return displayStartTime;
    }

    public Integer getEndTime() {
        return endTime;
    }

    public String getGroup() {
        return group;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public String getGuestTeam() {
        return guestTeam;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public String getId() {
        return id;
    }

    public String getIsVs() {
        return isVs;
    }

    public String getMatchState() {
        return matchState;
    }

    public String getPlace() {
        return place;
    }

    public String getPlayDate() {
        return playDate;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getPreVid() {
        return preVid;
    }

    public String getRecordingId() {
        return recordingId;
    }

    public String getStage() {
        return stage;
    }

    public Integer getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public String getVid() {
        return vid;
    }

    public void setDisplayEndTime(String displayEndTime) {
        this.displayEndTime = displayEndTime;
    }

    public void setDisplayStartTime(String displayStartTime) {
        this.displayStartTime = displayStartTime;
    }

    public void setEndTime(Integer endTime) {
        this.endTime = endTime;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public void setGuestTeam(String guestTeam) {
        this.guestTeam = guestTeam;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsVs(String isVs) {
        this.isVs = isVs;
    }

    public void setMatchState(String matchState) {
        this.matchState = matchState;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPlayDate(String playDate) {
        this.playDate = playDate;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPreVid(String preVid) {
        this.preVid = preVid;
    }

    public void setRecordingId(String recordingId) {
        this.recordingId = recordingId;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public void setStartTime(Integer startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is the format. GameCreator reads positionally, so displayEndTime must stay first
        // and matchState last, matching its reads one for one.
        dest.writeString(displayEndTime);
        dest.writeString(displayStartTime);
        dest.writeString(group);
        dest.writeString(guestScore);
        dest.writeString(guestTeam);
        dest.writeString(homeScore);
        dest.writeString(homeTeam);
        dest.writeString(id);
        dest.writeString(isVs);
        dest.writeString(place);
        dest.writeString(playDate);
        dest.writeString(playUrl);
        dest.writeString(preVid);
        dest.writeString(recordingId);
        dest.writeString(stage);
        dest.writeString(title);
        dest.writeString(vid);
        dest.writeString(matchState);
    }

    /**
     * Android looks up this public static field by name to unparcel a Game.
     */
    public final static Parcelable.Creator<Game> CREATOR = new GameCreator();

    /**
     * This field and the others below it lie outside writeToParcel, so a Game rebuilt by
     * GameCreator has them null.
     */
    private String matchStartTime;

    public String getMatchStartTime() { return this.matchStartTime; }

    public void setMatchStartTime(String matchStartTime) { this.matchStartTime = matchStartTime; }

    private String matchEndTime;

    public String getMatchEndTime() { return this.matchEndTime; }

    public void setMatchEndTime(String matchEndTime) { this.matchEndTime = matchEndTime; }

    private int[] splatids;

    /**
     * Returns the stored array itself, so a caller's edits to its elements are visible inside this
     * Game.
     */
    public int[] getSplatids() { return this.splatids; }

    /**
     * Keeps the caller's array reference without copying, so later edits by the caller show
     * through.
     */
    public void setSplatids(int[] splatids) { this.splatids = splatids; }

    private int[] paySplatids;

    public int[] getPaySplatids() { return this.paySplatids; }

    public void setPaySplatids(int[] paySplatids) { this.paySplatids = paySplatids; }

    private String platform;

    public String getPlatform() { return this.platform; }

    public void setPlatform(String platform) { this.platform = platform; }

    private String homeImgUrl;

    public String getHomeImgUrl() { return this.homeImgUrl; }

    public void setHomeImgUrl(String homeImgUrl) { this.homeImgUrl = homeImgUrl; }

    private String guestImgUrl;

    public String getGuestImgUrl() { return this.guestImgUrl; }

    public void setGuestImgUrl(String guestImgUrl) { this.guestImgUrl = guestImgUrl; }
}
