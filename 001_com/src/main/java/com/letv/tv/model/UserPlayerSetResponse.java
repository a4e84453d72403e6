/*
 * Plain holder for one user's player settings next to the user name: stream, live stream, auto
 * series play, memory play, play download, skip intro and trailer, and screen ratio, all kept as
 * strings. Unlike the account and topic models here it is not Serializable. Each getter returns
 * its field as set, with no default or conversion.
 */
package com.letv.tv.model;

public class UserPlayerSetResponse {

    public String getAutoSeriaPlay() {
        return autoSeriaPlay;
    }

    public String getLiveStream() {
        return liveStream;
    }

    public String getMemoryPlay() {
        return memoryPlay;
    }

    public String getPlayDownload() {
        return playDownload;
    }

    public String getScreenRatio() {
        return screenRatio;
    }

    public String getSkipIntroTrailer() {
        return skipIntroTrailer;
    }

    public String getStream() {
        return stream;
    }

    public String getUserName() {
        return userName;
    }

    public void setAutoSeriaPlay(String autoSeriaPlay) {
        this.autoSeriaPlay = autoSeriaPlay;
    }

    public void setLiveStream(String liveStream) {
        this.liveStream = liveStream;
    }

    public void setMemoryPlay(String memoryPlay) {
        this.memoryPlay = memoryPlay;
    }

    public void setPlayDownload(String playDownload) {
        this.playDownload = playDownload;
    }

    public void setScreenRatio(String screenRatio) {
        this.screenRatio = screenRatio;
    }

    public void setSkipIntroTrailer(String skipIntroTrailer) {
        this.skipIntroTrailer = skipIntroTrailer;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * No initial values, so every getter returns null until its setter is called; nothing limits
     * which strings are stored.
     */
    private String userName;
    private String stream;
    private String liveStream;
    private String autoSeriaPlay;
    private String memoryPlay;
    private String playDownload;
    private String skipIntroTrailer;
    private String screenRatio;

    @Override
    public String toString() {
        // Lists all eight fields, printing null for any unset one.
        return "UserPlayerSetResponse [userName=" + userName + ", stream="
                + stream + ", liveStream=" + liveStream
                + ", autoSeriaPlay=" + autoSeriaPlay + ", memoryPlay="
                + memoryPlay + ", playDownload=" + playDownload
                + ", skipIntroTrailer=" + skipIntroTrailer + ", screenRatio="
                + screenRatio + "]";
    }

}
