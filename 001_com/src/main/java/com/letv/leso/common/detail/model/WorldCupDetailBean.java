/*
 * Describes one match: the two sides and their scores, the group, order, state, time, place and
 * stage, a live link, a highlight video id and two int arrays of payment flags. WorldCupBean and
 * SportTeamBean hold instances of it in lists. Every field is either text or an int array. Nothing
 * here parses, validates or defaults a value, so an unset field reads as null.
 */
package com.letv.leso.common.detail.model;

public class WorldCupDetailBean {
    private String liveUrl;//直播链接
    private String awayGamer;// 客场队名
    /**
     * Scores are text, so ordering or adding them needs parsing by the caller. A match with no
     * score set returns null rather than 0.
     */
    private String awayScore;// 客场比分
    private String groups;// group_a
    private String homeGamer;// 主场队名
    private String homeScore;// 主场比分
    private String matchId;// 每场比赛的id
    private String matchOrder;// 赛程
    private String matchState;// 赛程进行的状态
    /**
     * Kept as an unparsed string with no fixed format here, so sorting matches by this field
     * compares text, not points in time.
     */
    private String matchTime;// 赛程的时间
    private String place;// 比赛地点
    private String stage;// 赛程阶段
    private String vid;//精华视频vid
    /**
     * The getters return the stored arrays themselves, so changing an element through the result
     * changes this record. An unset array is null, not empty.
     */
    private int[] splatids ; //是否收费 -1：收费 1 不收费
    private int[] paySplatids ; //用户是否会员可看 -1不可看 2可看
    
    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getAwayGamer() {
        return awayGamer;
    }

    public void setAwayGamer(String awayGamer) {
        this.awayGamer = awayGamer;
    }

    public String getAwayScore() {
        return awayScore;
    }

    public void setAwayScore(String awayScore) {
        this.awayScore = awayScore;
    }

    public String getGroups() {
        return groups;
    }

    public void setGroups(String groups) {
        this.groups = groups;
    }

    public String getHomeGamer() {
        return homeGamer;
    }

    public void setHomeGamer(String homeGamer) {
        this.homeGamer = homeGamer;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getMatchOrder() {
        return matchOrder;
    }

    public void setMatchOrder(String matchOrder) {
        this.matchOrder = matchOrder;
    }

    public String getMatchState() {
        return matchState;
    }

    public void setMatchState(String matchState) {
        this.matchState = matchState;
    }

    public String getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(String matchTime) {
        this.matchTime = matchTime;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getStage() {
        return stage;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int[] getSplatids() {
        return splatids;
    }

    public void setSplatids(int[] splatids) {
        this.splatids = splatids;
    }

    public int[] getPaySplatids() {
        return paySplatids;
    }

    public void setPaySplatids(int[] paySplatids) {
        this.paySplatids = paySplatids;
    }

}
