/*
 * Holds one site entry for an album as private fields with plain getters and setters and no logic.
 * AlbumWebSiteBean stores aid, episodes, nowEpisodes and similar values as Strings. This class
 * instead keeps ids as long and counts and flags as int, so unset values read as 0 rather than
 * null. Only defaultIcon, icon, site, siteName and payPlatform can be null.
 */
package com.letv.search.plugin.detail.model;

import java.util.Map;

public class DetailWebSiteModel {
    /**
     * aid and vrsAid are longs, so 0 is both the unset value and a value a setter can store; the
     * class cannot tell the two apart.
     */
    private long aid;
    private int dataType;
    private String defaultIcon;
    private int episodes;
    private String icon;
    private int isPay;
    private int isTv;
    private int isVod;
    private int nowEpisodes;
    /**
     * Stored and returned as the same Map instance, with no copy made.
     */
    private Map<String, String> payPlatform;
    private String site;
    private String siteName;
    private long vrsAid;

    public long getAid() {
        return this.aid;
    }

    public int getDataType() {
        return this.dataType;
    }

    public String getDefaultIcon() {
        return this.defaultIcon;
    }

    public int getEpisodes() {
        return this.episodes;
    }

    public String getIcon() {
        return this.icon;
    }

    public int getIsPay() {
        return this.isPay;
    }

    public int getIsTv() {
        return this.isTv;
    }

    public int getIsVod() {
        return this.isVod;
    }

    public int getNowEpisodes() {
        return this.nowEpisodes;
    }

    public Map<String, String> getPayPlatform() {
        return this.payPlatform;
    }

    public String getSite() {
        return this.site;
    }

    public String getSiteName() {
        return this.siteName;
    }

    public long getVrsAid() {
        return this.vrsAid;
    }

    public void setAid(long aid) {
        this.aid = aid;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setDefaultIcon(String defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public void setEpisodes(int episodes) {
        this.episodes = episodes;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public void setIsTv(int isTv) {
        this.isTv = isTv;
    }

    public void setIsVod(int isVod) {
        this.isVod = isVod;
    }

    public void setNowEpisodes(int nowEpisodes) {
        this.nowEpisodes = nowEpisodes;
    }

    public void setPayPlatform(Map<String, String> payPlatform) {
        this.payPlatform = payPlatform;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setVrsAid(long vrsAid) {
        this.vrsAid = vrsAid;
    }
}
