package com.letv.tv.model;

import java.io.Serializable;

/**
 * What a log report sends: the app, ROM and user, the video or live program and page it was made on,
 * the network, the log folder and the chosen log type (LogReportTypeProvider builds it, the report
 * screens hand it on).
 */
public class LogReportModel implements Serializable {

    /**
     * Fixed at 1. A field added later keeps older serialized copies readable, and a change of the
     * number makes them fail.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Every field is a string, including ids, versions and flags such as userLogin. Nothing here
     * checks or converts any of them.
     */
    private String upType;
    private String appId;
    private String appVersion;
    private String romVersion;
    private String userId;
    private String userName;
    private String userLogin;
    private String userLevel;
    /**
     * pid, vid and the names describe the video. liveId and liveVideoName describe the live
     * program. Nothing here stops both sets or neither from being filled.
     */
    private String pid;
    private String vid;
    private String liveId;
    private String pageId;
    private String ablumName;
    private String videoName;
    private String liveVideoName;
    private String netType;
    /**
     * The log folder is given as a path string. Nothing here checks that it exists.
     */
    private String path;
    /**
     * The log type's id and name are separate strings. Setting one does not update the other.
     */
    private String logTypeId;
    private String logTypeName;
    private String tecId;

    public String getUpType() {
        return upType;
    }

    public void setUpType(String upType) {
        this.upType = upType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserLogin() {
        return userLogin;
    }

    public void setUserLogin(String userLogin) {
        this.userLogin = userLogin;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getAblumName() {
        return ablumName;
    }

    public void setAblumName(String ablumName) {
        this.ablumName = ablumName;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getLiveVideoName() {
        return liveVideoName;
    }

    public void setLiveVideoName(String liveVideoName) {
        this.liveVideoName = liveVideoName;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLogTypeId() {
        return logTypeId;
    }

    public void setLogTypeId(String logTypeId) {
        this.logTypeId = logTypeId;
    }

    public String getLogTypeName() {
        return logTypeName;
    }

    public void setLogTypeName(String logTypeName) {
        this.logTypeName = logTypeName;
    }

    public String getTecId() {
        return tecId;
    }

    public void setTecId(String tecId) {
        this.tecId = tecId;
    }
}
