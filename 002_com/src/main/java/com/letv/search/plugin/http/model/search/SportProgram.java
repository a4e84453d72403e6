/*
 * Details of one sports program shown in a live result, on top of BaseLiveProgram. It holds a play
 * URL, home and guest team names, scores and image URLs, match stage and start and end times, a
 * stage, a commentator and the isVs flag. All values are strings kept exactly as set, so comparing
 * scores or times needs parsing by the caller.
 */
package com.letv.search.plugin.http.model.search;

public class SportProgram extends BaseLiveProgram {
    private static final long serialVersionUID = -1611792752987564605L;
    private String playUrl;
    /**
     * Scores are strings, so an unset score is null rather than 0 and must be checked before any
     * numeric use.
     */
    private String guestScore;
    private String guestTeam;
    private String homeScore;
    private String homeTeam;
    /**
     * Write the test as IS_VS_SPORT.equals(getIsVs()) rather than the reverse. A program whose
     * isVs is null then yields false instead of throwing NullPointerException.
     */
    private String isVs;
    /**
     * Public constant "1" to test isVs against; it is the only preset value declared for that
     * field.
     */
    public static final String IS_VS_SPORT = "1";

    private String matchStage;
    /**
     * Start and end times are plain strings with no format enforced here.
     */
    private String matchStartTime;
    private String matchEndTime;
    private String stage;
    private String guestImgUrl;
    private String homeImgUrl;
    private String commentator;

    public String getCommentator() {
        return commentator;
    }

    public String getGuestImgUrl() {
        return guestImgUrl;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public String getGuestTeam() {
        return guestTeam;
    }

    public String getHomeImgUrl() {
        return homeImgUrl;
    }

    public String getHomeScore() {
        return homeScore;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public String getIsVs() {
        return isVs;
    }

    public String getMatchEndTime() {
        return matchEndTime;
    }

    public String getMatchStage() {
        return matchStage;
    }

    public String getMatchStartTime() {
        return matchStartTime;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getStage() {
        return stage;
    }

    public void setCommentator(String commentator) {
        this.commentator = commentator;
    }

    public void setGuestImgUrl(String guestImgUrl) {
        this.guestImgUrl = guestImgUrl;
    }

    public void setGuestScore(String guestScore) {
        this.guestScore = guestScore;
    }

    public void setGuestTeam(String guestTeam) {
        this.guestTeam = guestTeam;
    }

    public void setHomeImgUrl(String homeImgUrl) {
        this.homeImgUrl = homeImgUrl;
    }

    public void setHomeScore(String homeScore) {
        this.homeScore = homeScore;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public void setIsVs(String isVs) {
        this.isVs = isVs;
    }

    public void setMatchEndTime(String matchEndTime) {
        this.matchEndTime = matchEndTime;
    }

    public void setMatchStage(String matchStage) {
        this.matchStage = matchStage;
    }

    public void setMatchStartTime(String matchStartTime) {
        this.matchStartTime = matchStartTime;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    /**
     * Builds a one-line dump of twelve string fields, each in quotes, so a null field appears as
     * 'null'.
     */
    @Override
    public String toString() {
        return "SportProgram{" +
                "playUrl='" + playUrl + '\'' +
                ", guestScore='" + guestScore + '\'' +
                ", guestTeam='" + guestTeam + '\'' +
                ", homeScore='" + homeScore + '\'' +
                ", homeTeam='" + homeTeam + '\'' +
                ", isVs='" + isVs + '\'' +
                ", stage='" + stage + '\'' +
                ", guestImgUrl='" + guestImgUrl + '\'' +
                ", homeImgUrl='" + homeImgUrl + '\'' +
                ", matchStage='" + matchStage + '\'' +
                ", matchStartTime='" + matchStartTime + '\'' +
                ", matchEndTime='" + matchEndTime + '\'' +
                '}';
    }
}
