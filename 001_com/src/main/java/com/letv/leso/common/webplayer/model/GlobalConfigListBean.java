/*
 * Holds a default user agent plus a list of per-site detail entries, which GlobalConfigUtils scans
 * by source name to answer each per-site lookup.
 */
package com.letv.leso.common.webplayer.model;

import com.letv.leso.model.GlobalConfigDetailBean;

import java.util.ArrayList;

public class GlobalConfigListBean {
    /**
     * Default agent for every site; a site entry's own non-empty agent takes its place.
     */
    private String ua;

    private ArrayList<GlobalConfigDetailBean> videoSourceList;

    public String getUa() {
        return ua;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public ArrayList<GlobalConfigDetailBean> getVideoSourceList() {
        return videoSourceList;
    }

    public void setVideoSourceList(ArrayList<GlobalConfigDetailBean> videoSourceList) {
        this.videoSourceList = videoSourceList;
    }
}
