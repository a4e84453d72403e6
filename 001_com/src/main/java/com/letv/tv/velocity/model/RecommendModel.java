/*
 * A plain data holder with one string field per key and a long curtime, plus a list of
 * RecommendNodeModel entries. Each field has a getter and setter that only read or assign it, with
 * no checks. Unset fields stay null, or 0 for curtime.
 */
package com.letv.tv.velocity.model;

import java.util.ArrayList;

public class RecommendModel {
    /**
     * The numeric-looking values, such as the IP bounds and ipint, are kept as strings. Nothing
     * here parses or range-checks them.
     */
    private String ipint;
    private String remote;
    private String host;
    private String ipstart;
    private String ipend;
    private String geo;
    private String desc;
    private String buss;
    /**
     * The only primitive field, so it reads as 0 rather than null until it is set.
     */
    private long curtime;
    private String fixlist;
    private String prior;
    private String ratiofix;
    private String manual;
    private String perfect;
    private String recommend;
    /**
     * Under JavaBeans naming, the accessors below expose this as property nodeList, while the
     * field itself is spelled nodelist.
     */
    private ArrayList<RecommendNodeModel> nodelist;

    public String getIpint() {
        return ipint;
    }

    public void setIpint(String ipint) {
        this.ipint = ipint;
    }

    public String getRemote() {
        return remote;
    }

    public void setRemote(String remote) {
        this.remote = remote;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getIpstart() {
        return ipstart;
    }

    public void setIpstart(String ipstart) {
        this.ipstart = ipstart;
    }

    public String getIpend() {
        return ipend;
    }

    public void setIpend(String ipend) {
        this.ipend = ipend;
    }

    public String getGeo() {
        return geo;
    }

    public void setGeo(String geo) {
        this.geo = geo;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBuss() {
        return buss;
    }

    public void setBuss(String buss) {
        this.buss = buss;
    }

    public long getCurtime() {
        return curtime;
    }

    public void setCurtime(long curtime) {
        this.curtime = curtime;
    }

    public String getFixlist() {
        return fixlist;
    }

    public void setFixlist(String fixlist) {
        this.fixlist = fixlist;
    }

    public String getPrior() {
        return prior;
    }

    public void setPrior(String prior) {
        this.prior = prior;
    }

    public String getRatiofix() {
        return ratiofix;
    }

    public void setRatiofix(String ratiofix) {
        this.ratiofix = ratiofix;
    }

    public String getManual() {
        return manual;
    }

    public void setManual(String manual) {
        this.manual = manual;
    }

    public String getPerfect() {
        return perfect;
    }

    public void setPerfect(String perfect) {
        this.perfect = perfect;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public ArrayList<RecommendNodeModel> getNodeList() {
        return nodelist;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show up through getNodeList.
     */
    public void setNodeList(ArrayList<RecommendNodeModel> nodeList) {
        nodelist = nodeList;
    }
}
