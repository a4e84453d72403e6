/*
 * String and int values used by the player: stream names, play types and the flag values for
 * several play-request and error fields. The string flags are compared as text, so "1" and 1 are
 * not interchangeable.
 */
package com.letv.core.constants;

public class PlayConstant {
    /** 超清码流 */
    public static final String CODE_NAME_LC = "350";

    public final static String STREAM_4k = "4k";
    public final static String STREAM_3D = "3d";
    public final static String STREAM_HD = "高清";
    public final static String STREAM_SD = "标清";
    public final static String STREAM_DOLBY_VISION = "_dv";
    public final static String STREAM_DB = "_db";

    /**
     * Play types are ints, unlike the string flags below, so they are compared with == rather than
     * equals.
     */
    public static final int PLAY_TYPE_NORMAL = 1;
    public static final int PLAY_TYPE_CINEMA_TVOD = 6;

    public static final int OWNER_TYPE_0 = 0;
    public static final int OWNER_TYPE_1 = 1;
    /** 是否是彩蛋 */
    public static final String JOINT_YES = "1";
    /**
     * Paired with JOINT_YES: "1" marks a bonus clip and "0" marks a normal one.
     */
    public static final String JOINT_NO = "0";
    public static final String RC_TYPE_1 = "1";
    public static final String RC_TYPE_2 = "2";

    /** 默认ipt */
    public static final String IPT_PLAY = "0";
    /** 切码流 续播 */
    public static final String IPT_CONTINUE = "1";
    /** 切码流不续播 */
    public static final String IPT_SWITCH_STREAM = "2";
    /** 是否普通失败 */
    public static final String PRL_YES = "1";
    /**
     * PRL_YES and PRL_NO use "1"/"0", but PAY_YES below uses "2". A check for payment failure must
     * compare against PAY_YES, not "1".
     */
    public static final String PRL_NO = "0";
    /** 是否支付失败 */
    public static final String PAY_YES = "2";
    /**
     * PAY_NO shares "0" with PRL_NO, so a "0" value alone does not show which of the two fields it
     * came from.
     */
    public static final String PAY_NO = "0";
    /** 切1080p6m码流 */
    public static final String CODE_NAME_1080p6m = "1080p6m";
}
