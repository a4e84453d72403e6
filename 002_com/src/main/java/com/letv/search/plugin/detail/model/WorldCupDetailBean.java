/*
 * Plain data holder for one scheduled match: teams, scores, time, place, stage and links, plus two
 * integer arrays. Every field starts null and is reached only through its getter and setter, which
 * store and return values as given. Scores and match time stay strings, so any arithmetic or date
 * handling must parse them at the call site.
 */
package com.letv.search.plugin.detail.model;

/**
 * 世界杯数据单个赛程实体
 */
public class WorldCupDetailBean {
    private String awayGamer;// 客队
    private String awayScore;// 客队比分
    /**
     * groups, matchOrder, matchState and stage are kept verbatim; the class checks no allowed
     * values.
     */
    private String groups;
    private String homeGamer;// 主队
    private String homeScore;// 主队比分
    private String liveUrl;// 直播页url
    private String matchId;// 比赛编号
    private String matchOrder;
    private String matchState;
    private String matchTime;// 比赛时间
    /**
     * Both int arrays are stored and returned by reference, so editing the array from
     * getPaySplatids or getSplatids changes this bean's data too.
     */
    private int[] paySplatids;
    private String place;// 地点
    private int[] splatids;
    private String stage;
    /**
     * Stored as text like matchId; nothing here relates it to liveUrl or any other field.
     */
    private String vid;
    public String getAwayGamer() {
        return awayGamer;
    }
    public String getAwayScore() {
        return awayScore;
    }
    public String getGroups() {
        return groups;
    }
    public String getHomeGamer() {
        return homeGamer;
    }
    public String getHomeScore() {
        return homeScore;
    }
    public String getLiveUrl() {
        return liveUrl;
    }
    public String getMatchId() {
        return matchId;
    }
    public String getMatchOrder() {
        return matchOrder;
    }
    public String getMatchState() {
        return matchState;
    }
    public String getMatchTime() {
        return matchTime;
    }
    public int[] getPaySplatids() {
        return paySplatids;
    }
    public String getPlace() {
        return place;
    }
    public int[] getSplatids() {
        return splatids;
    }
    public String getStage() {
        return stage;
    }
    public String getVid() {
        return vid;
    }
    public void setAwayGamer(String awayGamer) {
        this.awayGamer = awayGamer;
    }
    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }
    public void setGroups(String groups) {
        this.groups = groups;
    }
    public void setHomeGamer(String homeGamer) {
        this.homeGamer = homeGamer;
    }
    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }
    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }
    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }
    public void setMatchOrder(String matchOrder) {
        this.matchOrder = matchOrder;
    }
    public void setMatchState(String matchState) {
        this.matchState = matchState;
    }
    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }
    public void setPaySplatids(int[] paySplatids) {
        this.paySplatids = paySplatids;
    }
    public void setPlace(String place) {
        this.place = place;
    }
    public void setSplatids(int[] splatids) {
        this.splatids = splatids;
    }
    public void setStage(String stage) {
        this.stage = stage;
    }
    public void setVid(String vid) {
        this.vid = vid;
    }

}
