/*
 * Plain mutable holder for a site's identification, icon strings, display names and episode
 * counts, with numeric type and TV flags. It has no behavior beyond getters and setters and does
 * no validation. It implements neither Parcelable nor Serializable, so it cannot be placed into an
 * Intent or Bundle as it stands.
 */
package com.letv.leso.model;

public class DetailWebSiteModel {
    /**
     * A long, unlike the int fields, so ids above 2147483647 fit without overflow.
     */
    private long aid;
    private int dataType;
    private String defaultIcon;
    private  int episodes;
    private String icon;
    /**
     * An int flag rather than a boolean; the class gives its values no meaning, so callers compare
     * them themselves.
     */
    private int isTv;
    /**
     * Stored independently of episodes; nothing here keeps nowEpisodes at or below episodes.
     */
    private int nowEpisodes;
    private String site;
    private String siteName;
    
    public long getAid() {
        return aid;
    }
    public int getDataType() {
        return dataType;
    }
    public String getDefaultIcon() {
        return defaultIcon;
    }
    public int getEpisodes() {
        return episodes;
    }
    public String getIcon() {
        return icon;
    }
    public int getIsTv() {
        return isTv;
    }
    public int getNowEpisodes() {
        return nowEpisodes;
    }
    public String getSite() {
        return site;
    }
    public String getSiteName() {
        return siteName;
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
    public void setIsTv(int isTv) {
        this.isTv = isTv;
    }
    public void setNowEpisodes(int nowEpisodes) {
        this.nowEpisodes = nowEpisodes;
    }
    public void setSite(String site) {
        this.site = site;
    }
    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
    
    
}
