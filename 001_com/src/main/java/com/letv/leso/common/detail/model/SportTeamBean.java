/*
 * Pairs a list of match records with a list of live URL strings. Both are stored and returned as
 * the given references, and nothing here links the nth URL to the nth match.
 */
package com.letv.leso.common.detail.model;

import java.util.ArrayList;

public class SportTeamBean {
    private ArrayList<WorldCupDetailBean> matchList;
    private ArrayList<String> worldCupLiveUrlList;

    public ArrayList<WorldCupDetailBean> getMatchList() {
        return matchList;
    }

    public void setMatchList(ArrayList<WorldCupDetailBean> matchList) {
        this.matchList = matchList;
    }

    public ArrayList<String> getWorldCupLiveUrlList() {
        return worldCupLiveUrlList;
    }

    public void setWorldCupLiveUrlList(ArrayList<String> worldCupLiveUrlList) {
        this.worldCupLiveUrlList = worldCupLiveUrlList;
    }
}
