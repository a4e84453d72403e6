/*
 * Describes one match as plain string fields. These cover ids, order, the two sides and their
 * scores, time, state, group, stage, place, a live URL and a video id. Every value is text, scores
 * included, so callers parse numbers themselves and must handle null for any field never set.
 */
package com.letv.letvsearch.model;

public class WordCupDetailBean {
	
	private String matchId ;
	
	private String matchOrder ;
	
	private String homeGamer ;
	
	private String awayGamer ;
	
	/**
	 * The time is stored as raw text; no format is enforced here.
	 */
	private String matchTime ;
	
	private String matchState ;
	
	private String liveUrl ;
	
	private String vid ;
	
	private String groups ;
	
	private String stage ;
	
	private String place ;
	
	/**
	 * Scores are strings, and a text comparison puts "10" before "9", so convert them before
	 * comparing as numbers.
	 */
	private String homeScore ;
	
	private String awayScore ;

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
