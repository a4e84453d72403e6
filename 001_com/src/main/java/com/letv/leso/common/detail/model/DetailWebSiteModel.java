/*
 * Describes one website as a source for a title: its id, type and episode counts as numbers, with
 * display name and icon strings. The numeric fields are primitives, unlike the String fields of
 * AlbumWebSiteBean. So a field never set reads as 0 rather than null, and it cannot be told apart
 * from a real zero.
 */
package com.letv.leso.common.detail.model;

public class DetailWebSiteModel {
    private long aid;
    private int dataType;
    private String site;
    private String siteName;
    private int isTv;
    private String icon;
    private String defaultIcon;
    /**
     * nowEpisodes and episodes are set independently; nothing here compares them or checks that
     * either is non-negative.
     */
    private int nowEpisodes;
    private int episodes;
    public long getAid() {
        return aid;
    }
    public void setAid(long aid) {
        this.aid = aid;
    }
    public int getDataType() {
        return dataType;
    }
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }
    public String getSite() {
        return site;
    }
    public void setSite(String site) {
        this.site = site;
    }
    public String getSiteName() {
        return siteName;
    }
    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
    public int getIsTv() {
        return isTv;
    }
    public void setIsTv(int isTv) {
        this.isTv = isTv;
    }
    public String getIcon() {
        return icon;
    }
    public void setIcon(String icon) {
        this.icon = icon;
    }
    public int getNowEpisodes() {
        return nowEpisodes;
    }
    public void setNowEpisodes(int nowEpisodes) {
        this.nowEpisodes = nowEpisodes;
    }
    public int getEpisodes() {
        return episodes;
    }
    public void setEpisodes(int episodes) {
        this.episodes = episodes;
    }
    public String getDefaultIcon() {
        return defaultIcon;
    }
    public void setDefaultIcon(String defaultIcon) {
        this.defaultIcon = defaultIcon;
    }
}
