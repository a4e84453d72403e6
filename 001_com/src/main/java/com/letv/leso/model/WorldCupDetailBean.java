/*
 * Describes one match as thirteen string fields: the two sides and their scores, the group, stage,
 * order, state, time and place, a live URL, a match id and a vid. Each value, scores and time
 * included, is kept as text and is stored or returned unchanged, with no parsing or validation.
 */
package com.letv.leso.model;

public class WorldCupDetailBean {
	/**
	 * Scores and time are strings, so any numeric comparison, sorting or arithmetic must parse
	 * them first. Any field that was never set reads as null.
	 */
	private String awayGamer, awayScore, groups, homeGamer, homeScore, liveUrl, matchId, matchOrder, matchState, matchTime, place, stage, vid;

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

	/**
	 * Returned exactly as stored; no date or time format is enforced here.
	 */
	public String getMatchTime() {
		return matchTime;
	}

	public String getPlace() {
		return place;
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

	public void setPlace(String place) {
		this.place = place;
	}

	public void setStage(String stage) {
		this.stage = stage;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}
}
