/*
 * Carries the timing figures of one playback start, meaning load time, ad time and ad position,
 * together with video and device identifiers, in one shared static instance. Both
 * buildPlayTimeDataModel overloads fill and return that same object. Each call reads the MAC
 * address, the device model and the user id fresh, so every reference handed out shows the values
 * of the latest call.
 */
package com.letv.core.report.model;

import com.letv.core.login.LoginUtils;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SystemUtil;

public class PlayTimeDataModel {

    /**
     * Created on the first build call and reused after that. Each build overwrites all its fields,
     * so a caller that keeps an earlier result sees it change on the next call.
     */
    private static PlayTimeDataModel sPlayTimeDataModel;

    private String mac;
    private String uuid;// android设备的唯一id
    private String vid;// 视频的唯一id
    private String dt;// 设备型号
    private String uid;// 用户id
    private int lp;// 加载时间
    private int ap;// 广告时间
    private int stage;// 广告位置
    private String zid;
    private String from;
    private long currentTime;// 记录时间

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

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public static PlayTimeDataModel buildPlayTimeDataModel(String uuid, String vid, int lp, int ap, int stage,
            long currentTime) {
        // Passes null for zid and from. This clears any values an earlier eight-argument call left
        // on the shared instance instead of keeping them.
        return buildPlayTimeDataModel(uuid, vid, lp, ap, stage, currentTime, null, null);
    }

    public static PlayTimeDataModel buildPlayTimeDataModel(String uuid, String vid, int lp, int ap, int stage,
            long currentTime, String zid, String from) {
        if (sPlayTimeDataModel == null) {
            sPlayTimeDataModel = new PlayTimeDataModel();
        }
        // These three values come from utility classes rather than parameters, so they reflect the
        // device and login state at the moment of the call.
        sPlayTimeDataModel.setMac(SystemUtil.getMacAddress());
        sPlayTimeDataModel.setUuid(uuid);
        sPlayTimeDataModel.setVid(vid);
        sPlayTimeDataModel.setDt(DevicesUtils.getDeviceModel());
        sPlayTimeDataModel.setUid(LoginUtils.getInstance().getUid());
        sPlayTimeDataModel.setLp(lp);
        sPlayTimeDataModel.setAp(ap);
        sPlayTimeDataModel.setStage(stage);
        sPlayTimeDataModel.setCurrentTime(currentTime);
        sPlayTimeDataModel.setZid(zid);
        sPlayTimeDataModel.setFrom(from);
        return sPlayTimeDataModel;
    }

}
