/*
 * Describes a video pushed across screens: its name, play position, program type, an id whose
 * meaning depends on that type, and the sending device's imei and key. The constants give the
 * codes for the sending device type (1 to 6), the model (0 to 2) and the program type (1 to 5).
 */
package com.letv.tv.push.model;

/**
 * 跨屏推送的数据实体
 */
public class PushVideoMsgModel extends BasicPushSmartMsgModel {
    // 来自Web
    public final static int VIDEO_MSG_FROM_WEB = 1;
    // 来自手机
    public final static int VIDEO_MSG_FROM_MOBILE = 2;
    // 来自平板
    public final static int VIDEO_MSG_FROM_Pad = 3;
    // 来自电视
    public final static int VIDEO_MSG_FROM_TV = 4;
    // 来自PC
    public final static int VIDEO_MSG_FROM_PC = 5;
    // 来自车机
    public final static int VIDEO_MSG_FROM_CAR = 6;

    // letv model
    public final static int VIDEO_MSG_MODEL_LETV = 0;
    // lechild model
    public final static int VIDEO_MSG_MODEL_LECHILD = 1;
    // push video model
    public final static int VIDEO_MSG_MODEL_PUSH_VIDEO = 2;

    // 点播节目类型
    public final static int DIANBO_PROGRAM = 1;
    // 直播节目类型
    public final static int LIVE_PROGRAM = 2;
    // 轮播节目类型
    public final static int LUNBO_PROGRAM = 3;
    // 频道类型
    public final static int CHANNEL_PROGRAM = 4;
    // 专辑类型
    public final static int TOPIC_PROGRAM = 5;


    private String videoName;
    /**
     * Boxed Integer, so it stays null when no position was given; callers must check before
     * unboxing.
     */
    private Integer playPosition;
    /**
     * The expected values are DIANBO_PROGRAM through TOPIC_PROGRAM, and the value is null when
     * never set.
     */
    private Integer videoType; // 节目类型 点播、专辑类型等
    private String id; //  频道Id 直播Id 点播Id｜  该值的存储取决于videoType值
    private String imei;
    private String deviceKey;
    /**
     * A primitive, so it defaults to 0, which is VIDEO_MSG_MODEL_LETV, when never set.
     */
    private int model;  // 0 乐视  1 乐童  2 推送视频

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    /**
     * Unboxing this into an int throws NullPointerException when videoType is null.
     */
    public Integer getVideoType() {
        return videoType;
    }

    public void setVideoType(Integer videoType) {
        this.videoType = videoType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public Integer getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(Integer playPosition) {
        this.playPosition = playPosition;
    }

    public int getModel() {
        return model;
    }

    public void setModel(int model) {
        this.model = model;
    }
}
