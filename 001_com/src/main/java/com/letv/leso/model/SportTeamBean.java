/*
 * Pairs a list of match details with a separate list of live URL strings. Nothing links entries by
 * index or checks that the two lists match in length, and both getters return the stored lists.
 */
package com.letv.leso.model;

import java.util.ArrayList;

public class SportTeamBean {
    private ArrayList<WorldCupDetailBean> matchList;

    private ArrayList<String> worldCupLiveUrlList;

    public ArrayList<WorldCupDetailBean> getMatchList() {
        return this.matchList;
    }

    public ArrayList<String> getWorldCupLiveUrlList() {
        return this.worldCupLiveUrlList;
    }

    public void setMatchList(ArrayList<WorldCupDetailBean> matchList) {
        this.matchList = matchList;
    }

    public void setWorldCupLiveUrlList(ArrayList<String> worldCupLiveUrlList) {
        this.worldCupLiveUrlList = worldCupLiveUrlList;
    }

}
