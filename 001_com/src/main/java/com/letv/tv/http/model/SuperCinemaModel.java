/*
 * Groups the display data for one screen: two strings for tips, a picture and a play number, int
 * settings, and three lists of video, play-info and button models plus one play-end model. The
 * class has only getters and setters that store and return values unchanged, with no checks and no
 * toString. Until a setter is called, int and long fields read as 0 and reference fields read as
 * null.
 */
package com.letv.tv.http.model;

import java.util.List;

public class SuperCinemaModel {
    private String tvPic;
    private String playNumber;
    /**
     * Stored as an int rather than a boolean; the class accepts any value and gives none of them a
     * meaning.
     */
    private int suport3D;
    private int viptype;
    private String tips1;
    private String tips2;
    private List<SuperCinemaVideoModel> videoList;
    private List<SuperCinemaPlayInfoModel> playInfo;
    /**
     * Stored as an int with no range check; callers decide which values mean that a refresh is
     * needed.
     */
    private int needRefresh;
    /**
     * Held as a long, so values beyond int range are kept; nothing here fixes its unit.
     */
    private long refreshTime;
    private int isEnd;
    private List<SuperCinemaButtonInfoModel> buttons;
    /**
     * A single nested object, unlike the three list fields, and it stays null until setPlayend is
     * called.
     */
    private SuperCinemaPlayEndModel playend;

    public int getNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(int needRefresh) {
        this.needRefresh = needRefresh;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    public String getTvPic() {
        return tvPic;
    }

    public void setTvPic(String tvPic) {
        this.tvPic = tvPic;
    }

    public String getPlayNumber() {
        return playNumber;
    }

    public void setPlayNumber(String playNumber) {
        this.playNumber = playNumber;
    }

    public int getSuport3D() {
        return suport3D;
    }

    public void setSuport3D(int suport3D) {
        this.suport3D = suport3D;
    }

    public int getViptype() {
        return viptype;
    }

    public void setViptype(int viptype) {
        this.viptype = viptype;
    }

    public String getTips1() {
        return tips1;
    }

    public void setTips1(String tips1) {
        this.tips1 = tips1;
    }

    public String getTips2() {
        return tips2;
    }

    public void setTips2(String tips2) {
        this.tips2 = tips2;
    }

    public List<SuperCinemaVideoModel> getVideoList() {
        return videoList;
    }

    /**
     * Keeps the caller's list reference, so changes made through either side are shared; null is
     * also accepted.
     */
    public void setVideoList(List<SuperCinemaVideoModel> videoList) {
        this.videoList = videoList;
    }

    public List<SuperCinemaPlayInfoModel> getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(List<SuperCinemaPlayInfoModel> playInfo) {
        this.playInfo = playInfo;
    }

    public List<SuperCinemaButtonInfoModel> getButtons() {
        return buttons;
    }

    public void setButtons(List<SuperCinemaButtonInfoModel> buttons) {
        this.buttons = buttons;
    }

    public SuperCinemaPlayEndModel getPlayend() {
        return playend;
    }

    public void setPlayend(SuperCinemaPlayEndModel playend) {
        this.playend = playend;
    }

}
