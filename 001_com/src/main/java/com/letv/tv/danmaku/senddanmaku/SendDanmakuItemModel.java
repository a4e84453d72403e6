package com.letv.tv.danmaku.senddanmaku;

/**
 * One danmaku to send: what {@link DanmakuSendParameter} puts into the request, also parsed from
 * the JSON a phone sends (SmartConnectionController).
 */
public class SendDanmakuItemModel {
    /**
     * Every field is text, playTime, color and position included, and goes into the request as
     * given; unset fields stay null.
     */
    private String albumId;
    private String videoId;
    private String cid;
    private String playTime;
    private String content;
    private String font;
    private String color;
    private String position;
    /**
     * uid and token identify the sender to the danmaku service and are filled from the login or
     * from the phone's JSON.
     */
    private String uid;
    private String token;
    private String dmType;
    private String from;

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

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDmType() {
        return dmType;
    }

    public void setDmType(String dmType) {
        this.dmType = dmType;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
