/*
 * Plain data holder for one search-history entry: a keyword plus three string fields, eid,
 * experimentId and isTrigger, each read and written through its own getter and setter without
 * checks, so any of them stays null until set.
 */
package com.letv.search.plugin.ux.bean;

public class SearchHistoryBean {

    private String eid;
    private String experimentId;
    private String isTrigger;
    private String keyword;             //关键字

    public String getEid() {
        return eid;
    }

    public String getExperimentId() {
        return experimentId;
    }

    public String getIsTrigger() {
        return isTrigger;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setExperimentId(String experimentId) {
        this.experimentId = experimentId;
    }

    public void setIsTrigger(String isTrigger) {
        this.isTrigger = isTrigger;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
