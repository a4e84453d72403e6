/*
 * Fills a record of one playback stage and its time, using a single static instance that each
 * buildPlayTimeDataModel call refills and returns. Values from the caller are stored alongside
 * values read during the call: the MAC address from SystemUtil, the device type from DevicesUtils
 * and the uid from LoginUtils. Because every call returns the same object and overwrites all
 * eleven fields, a result must be read or copied before the next call.
 */
package com.letv.tv.lib.statistic.model;

import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.core.login.utils.LoginUtils;

public class PlayTimeDataModel {

    public static final int PLAY_TYPE_VIDEO = 0;
    public static final int PLAY_TYPE_LIVE = 1;

    public static final int PLAY_AD = 1;
    public static final int PLAY_AD_NOT = 0;

    //播放流程阶段分段打点
    public static final int STAGE_PLAY_INIT = 1;//初始播放
    public static final int STAGE_GET_PLAY_URL_SUCCESS = 2;//获取url
    public static final int STAGE_GET_AD = 3;//获取广告
    public static final int STAGE_ANALYZE_AD_DATA = 4;//解析广告
    public static final int STAGE_SPLICE_AD_DATA = 5;//拼接广告数据
    public static final int STAGE_GET_AD_URL = 6;//获取广告url
    public static final int STAGE_GET_LINKSHELL_PLAY_URL = 7;//最终影片地址
    public static final int STAGE_PLAY_READY = 8;//发送开始播放事件
    public static final int STAGE_PLAY_OVER = 9;//发送播放结束事件
    public static final int STAGE_PLAY_BLOCK = 10;//发送卡顿事件
    public static final int STAGE_PLAY_ERROR = 11;//准备阶段出错，退出

    /**
     * Shared by every build call; it is created on the first call and never replaced, so all
     * returned references point to this one object.
     */
    private static PlayTimeDataModel sPlayTimeDataModel;

    private String mac;
    private String uuid;
    private String vid;
    private String dt;
    private String uid;
    private int lp;
    private int ap;
    private int stage;
    private long currentTime;
    private String zid;
    private String from;
    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getLp() {
        return lp;
    }

    public void setLp(int lp) {
        this.lp = lp;
    }

    public int getAp() {
        return ap;
    }

    public void setAp(int ap) {
        this.ap = ap;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        // Accepts any int; the STAGE_ constants run from 1 to 11, but nothing here checks the
        // range.
        this.stage = stage;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public String getZid() {
        return zid;
    }

    public void setZid(String zid) {
        this.zid = zid;
    }

    public String getFrom(){
        return from ;
    }

    public void setFrom(String from){
        this.from = from ;
    }

    /**
     * Passes null for zid, from and the last argument; since the shared instance is refilled, this
     * wipes any zid and from left by an earlier call.
     */
    public static PlayTimeDataModel buildPlayTimeDataModel(String uuid, String vid, int lp,
                                                           int ap, int stage, long currentTime){
        return buildPlayTimeDataModel(uuid, vid, lp, ap, stage,currentTime,null,null,null);
    }

    /**
     * Example: a call with stage STAGE_PLAY_READY (8) and time t1, then a second with
     * STAGE_PLAY_OVER (9) and t2, leaves both returned references pointing at one object holding
     * stage 9 and t2.
     */
    public static PlayTimeDataModel buildPlayTimeDataModel(String uuid, String vid, int lp,
                                                           int ap, int stage, long currentTime, String zid, String from, String getmac) {
        if (sPlayTimeDataModel == null) {
            sPlayTimeDataModel = new PlayTimeDataModel();
        }
        // The MAC address, device type and uid are fetched again on each call, so they reflect the
        // device and login state at that moment.
        sPlayTimeDataModel.setMac(SystemUtil.getMacAddress());
        sPlayTimeDataModel.setUuid(uuid);
        sPlayTimeDataModel.setVid(vid);
        sPlayTimeDataModel.setDt(DevicesUtils.getDevice().getType());
        sPlayTimeDataModel.setUid(LoginUtils.getUid());
        sPlayTimeDataModel.setLp(lp);
        sPlayTimeDataModel.setAp(ap);
        sPlayTimeDataModel.setStage(stage);
        sPlayTimeDataModel.setCurrentTime(currentTime);
        sPlayTimeDataModel.setZid(zid);
        sPlayTimeDataModel.setFrom(from);
        return sPlayTimeDataModel;
    }
}
