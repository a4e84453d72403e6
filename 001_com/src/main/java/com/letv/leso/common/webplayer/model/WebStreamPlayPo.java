/*
 * Serializable play-page record for one video, mostly holding plain values set by callers. Setting
 * the website also pulls the site's user agent, auto-play flag, JS snippet, auto-play JS and
 * reload flag from GlobalConfigUtils, and for the letv site the login token. Most of these derived
 * fields have no setters, so they reflect the configuration as it stood when setWebsite was last
 * called. Configuration loaded later does not update an existing record until the website is set
 * again.
 */
package com.letv.leso.common.webplayer.model;

import com.letv.leso.common.webplayer.tools.GlobalConfigUtils;
import com.letv.core.login.utils.LoginUtils;

import java.io.Serializable;

public class WebStreamPlayPo implements Serializable{

    /** 正片名 */
    private String name;
    private String albumId;
    private String videoId;
    /** 分片页面链接 */
    private String playUrl;
    private String otherSrcAid;
    /** 第三方链接 */
    private String originalSrc;
    /** 网站标识 */
    private String website;

    private String ua;

    private boolean isAutoPlay;

    private String js;

    /**
     * Whether the site's JS should trigger a reload; it is filled only through setWebsite.
     */
    private boolean isIsJsDoReload;

    private String autoPlayJs;

    public String getAutoPlayJs() {
        return autoPlayJs;
    }

    /**
     * A value set here is overwritten by the configured one if setWebsite runs afterwards.
     */
    public void setAutoPlayJs(String autoPlayJs) {
        this.autoPlayJs = autoPlayJs;
    }
    /** 登录token **/
    private String token;
    /**
     * 用户id
     */
    private String uid;
    /**
     * 播客id
     */
    private String eid;
    /**
     * 组合播客id
     */
    private String gid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOriginalSrc() {
        return originalSrc;
    }

    public void setOriginalSrc(String originalSrc) {
        this.originalSrc = originalSrc;
    }

    public String getOtherSrcAid() {
        return otherSrcAid;
    }

    public void setOtherSrcAid(String otherSrcAid) {
        this.otherSrcAid = otherSrcAid;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
        // The user agent lookup goes first for a reason: when no configuration is in memory it
        // loads the cached copy into GlobalConfigUtils, so the lookups after it can find this
        // site's entry instead of returning defaults.
        ua = GlobalConfigUtils.getInstance().getUserAgentBySite(website);
        isAutoPlay = GlobalConfigUtils.getInstance().isSupportAutoPlay(website);
        js = GlobalConfigUtils.getInstance().getJsBySite(website);
        autoPlayJs = GlobalConfigUtils.getInstance().getAutoPlayJs(website);
        isIsJsDoReload = GlobalConfigUtils.getInstance().isIsJsDoReload(website);
        if("letv".equals(this.website)){
            // The token is assigned only here; for another site or a logged-out user it keeps its
            // earlier value, which is null on a fresh record.
            if(LoginUtils.isLogin()){
                token = LoginUtils.getToken();
            }
        }
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getUa() {
        return ua;
    }

    public boolean isAutoPlay() {
        return isAutoPlay;
    }

    public String getToken() {
        return token;
    }

    public String getJs() {
        return js;
    }

    public boolean isIsJsDoReload() {
        return isIsJsDoReload;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }
}
