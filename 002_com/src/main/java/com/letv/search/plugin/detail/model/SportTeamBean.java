/*
 * Pairs a list of WorldCupDetailBean matches with a list of String links; both lists are stored by
 * reference, start null and are set independently, so their sizes need not match.
 */
package com.letv.search.plugin.detail.model;

import java.util.ArrayList;

public class SportTeamBean {
	private ArrayList<WorldCupDetailBean> matchList;
	private ArrayList<String> worldCupLiveUrlList;

	public ArrayList<WorldCupDetailBean> getMatchList() {
		return matchList;
	}

	public ArrayList<String> getWorldCupLiveUrlList() {
		return worldCupLiveUrlList;
	}

	public void setMatchList(ArrayList<WorldCupDetailBean> matchList) {
		this.matchList = matchList;
	}

	public void setWorldCupLiveUrlList(ArrayList<String> worldCupLiveUrlList) {
		this.worldCupLiveUrlList = worldCupLiveUrlList;
	}
}
