/*
 * Shared playback constants. They cover the play page id, request type flags, stream quality names
 * and tags, and payment, auth and CDN flags sent as the strings "0", "1" or "2". They also cover
 * play-state and owner-type codes and trial-end timings. The timings are in milliseconds: 3,000
 * for the tips display, 10 * 1000 = 10,000 for the return tips, and 5 * 1000 = 5,000 for seeking
 * back.
 */
package com.letv.core.config;

/**
 * 播放 常量
 */
public class PlayConstant {
    // 播放页pageid
    public static final String PLAYPAGEID = "1000102";

    /**
     * These are string values, so they are compared as text, not as numbers.
     */
    public static final String RC_TYPE_1 = "1"; // 直接播放
    public static final String RC_TYPE_2 = "2"; // 相机内容下的播放流程

    //码流 streamName
    public static final String STREAM_FLUENCY = "流畅"; // 普清
    /**
     * The first four stream names are Chinese display labels; the rest are resolution or format
     * tags matched as written.
     */
    public static final String STREAM_SD = "标清"; // 标清
    public static final String STREAM_HD = "高清"; // 高清
    public static final String STREAM_SUPER_HD = "超清"; // 超高清
    public static final String STREAM_4k = "4k";
    public static final String STREAM_1080P = "1080p";
    public static final String STREAM_720P = "720p";
    public static final String STREAM_540P = "540p";
    public static final String STREAM_640P = "640p";
    public static final String STREAM_360P = "360p";
    public static final String STREAM_3D = "3d";

    /**
     * These tags start with an underscore, unlike the stream names above.
     */
    public static final String STREAM_360 = "_360";
    public static final String STREAM_DB = "_db";
    public static final String STREAM_DOLBY_VISION = "_dv"; // 杜比大片

    /**
     * Here "1" and "0" form a yes/no pair, while the pay pair below uses "2" for yes.
     */
    public static final String PRL_YES = "1"; // 可以直接付
    public static final String PRL_NO = "0"; // 不可以直接付

    public static final String PAY_YES = "2"; // 去除绑定鉴权
    public static final String PAY_NO = "0"; // 保留绑定鉴权

    /**
     * "2" marks a request made to switch streams, as opposed to a first play or a resume.
     */
    public static final String IPT_PLAY = "0"; // 播放
    public static final String IPT_CONTINUE = "1"; // 继续播放
    public final static String IPT_SWITCH_STREAM = "2"; // 切换码流

    public static final String JOINT_YES = "1"; // 直接请求三方CDN
    public static final String JOINT_NO = "0"; // 非直接请求三方CDN

    // 播放模块中列表的 对应的所有播放状态
    public static final int PLAY_TYPE_NONE = -1;
    /**
     * The play-state codes run from 1 to 7, with -1 for no state; 0 is not used.
     */
    public static final int PLAY_TYPE_NORMAL = 1;
    public static final int PLAY_TYPE_TRY_AND_SEE = 2; // 试看
    public static final int PLAY_TYPE_350_FREE = 3;
    public static final int PLAY_TYPE_CINEMA = 4;
    public static final int PLAY_TYPE_HIGH_STREAM_TRY_AND_SEE = 5; // 高码率试看
    public static final int PLAY_TYPE_CINEMA_TVOD = 6; // 影院租赁
    public static final int PLAY_TYPE_VIDEO_TOPIC = 7; // 视频专题

    // 播放器归属区间类型
    public static final int OWNER_TYPE_0 = 0; // 0:免反馈
    /**
     * The owner types use 0 and 1 for their two cases.
     */
    public static final int OWNER_TYPE_1 = 1; // 1:免鉴权

    // 试看结束后展示的tips时长
    public static final int TRY_END_TIPS_SHOW_TIME = 3000;
    // 试看结束后，返回tips的时长
    public static final long TRY_END_TIPS_TIME = 10 * 1000;
    // 试看播放器回退时长
    public static final long SEEK_BACK_TIME_TRY_LOOK = 5 * 1000;
}
