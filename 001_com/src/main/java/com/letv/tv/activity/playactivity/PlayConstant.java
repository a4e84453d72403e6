/*
 * Holds shared constants for the player: the play page id, yes/no codes kept as strings, stream
 * names and suffixes, try-look timing values, play-type codes and remote-control types. All are
 * compile-time constants with no behavior.
 */
package com.letv.tv.activity.playactivity;

/**
 * 播放器常量类
 */
public class PlayConstant {

    /**
     * 播放界面的pageId
     */
    public static final String PLAYPAGEID = "1000102";
    /**
     * 是否付费
     * 0：免费，2：付费
     */
    public static final String PAY_NO = "0";
    /**
     * Paid content is "2", not "1", so compare against these constants rather than testing for
     * "1".
     */
    public static final String PAY_YES = "2";
    /**
     * 是否片头广告
     * 0：否，1：是
     */
    public static final String PRL_NO = "0";
    public static final String PRL_YES = "1";
    /**
     * 是否适用精确联播
     */
    public static final String JOINT_NO = "0";
    /**
     * Like the opening-advert codes, "0" means no and "1" means yes.
     */
    public static final String JOINT_YES = "1";

    /**
     * 播放器码流标清
     */
    public static final String STREAM_SD = "标清";
    /**
     * 播放器码流高清
     */
    public static final String STREAM_HD = "高清";

    /**
     * 播放器码流超清
     */
    public static final String STREAM_SUPER_HD = "超清";

    /**
     * 播放器码流流畅
     */
    public static final String STREAM_FLUENCY = "流畅";

    /**
     * This is held as a long, the same as TRY_END_TIPS_TIME, while TRY_END_TIPS_SHOW_TIME is an
     * int.
     */
    public static final long SEEK_BACK_TIME_TRY_LOOK = 5000;

    /**
     * 播放器码流360p
     */
    public static final String STREAM_360P = "360p";
    /**
     * 播放器码流540p
     */
    public static final String STREAM_540P = "540p";
    /**
     * 播放器码流720p
     */
    public static final String STREAM_720P = "720p";
    /**
     * 播放器码流1080p
     */
    public static final String STREAM_1080P = "1080p";
    /**
     * 播放器码流640p
     */
    public static final String STREAM_640P = "640p";
    /**
     * 播放器码流4k
     */
    public static final String STREAM_4k = "4k";
    /**
     * 播放器码流_360
     */
    public static final String STREAM_360 = "_360";
    /**
     * 播放器码流_db
     */
    public static final String STREAM_DB = "_db";
    /**
     * 播放器码流_杜比
     */
    public static final String STREAM_DOLBY_VISION = "_dv";


    /**
     * 播放器码流3d
     */
    public static final String STREAM_3D = "3d";
    /**
     * 试看结束时间
     */
    public static final long TRY_END_TIPS_TIME = 10000;

    public static final int TRY_END_TIPS_SHOW_TIME = 3000;

    /**
     * The play-type codes are strings, so compare them with equals rather than ==.
     */
    public static final String IPT_PLAY = "0";
    public static final String IPT_CONTINUE = "1";
    public static final String IPT_SWITCH_STREAM = "2";
    /**
     * 遥控器1
     */
    public static final String RC_TYPE_1 = "1";
    /**
     * 遥控器2
     */
    public static final String RC_TYPE_2 = "2";

}
