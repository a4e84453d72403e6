/*
 * Holds a list of WordCupDetailBean matches and a list of live url strings.
 */
package com.letv.letvsearch.model;

import java.util.ArrayList;

public class SportTeamBean {

	private ArrayList<WordCupDetailBean> matchList;
	private ArrayList<String> worldCupLiveUrlList;

	/**
	 * Getters and setters pass list references straight through, so changes to a returned list
	 * show in this bean; both lists are null until set.
	 */
	public ArrayList<WordCupDetailBean> getMatchList() {
		return matchList;
	}

	public ArrayList<String> getWorldCupLiveUrlList() {
		return worldCupLiveUrlList;
	}

	public void setMatchList(ArrayList<WordCupDetailBean> matchList) {
		this.matchList = matchList;
	}

	public void setWorldCupLiveUrlList(ArrayList<String> worldCupLiveUrlList) {
		this.worldCupLiveUrlList = worldCupLiveUrlList;
	}

}
