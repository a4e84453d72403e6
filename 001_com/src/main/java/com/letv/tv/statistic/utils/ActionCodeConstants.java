/*
 * Action codes for click and playback statistics, kept as decimal strings so they can be passed
 * straight into string-typed report fields. They cover startup, list add and remove actions,
 * favourites, playback control, the OSD panel, stream-quality buttons, seeking and paid-seek
 * prompts for non-VIP users.
 */
package com.letv.tv.statistic.utils;

/**
 * Values are not contiguous: after AC_24 the class jumps to 62, 48 and 65. AC_15 through AC_17 all
 * carry the same quality-button comment, so they differ only by their code.
 */
public final class ActionCodeConstants {

    /** 启动，作为第一个动作上报 */
    public static final String AC_0 = "0";

    /** 首页列表 -添加我看 参数 */
    public static final String AC_1 = "1";

    /** 首页列表 取消我看 参数 */
    public static final String AC_2 = "2";

    /** 更新收藏版本号 */
    public static final String AC_3 = "3";

    /** 首页列表  收藏 参数 */
    public static final String AC_4 = "4";

    /** 首页列表  取消收藏 参数 */
    public static final String AC_5 = "5";

    /** 停止播放 */
    public static final String AC_6 = "6";

    /** app内进出台动作 */
    public static final String AC_7 = "7";

    /** 全屏播放 */
    public static final String AC_8 = "8";

    /** 暂停播放（用户点击） */
    public static final String AC_9 = "9";

    /** 继续播放（用户点击） */
    public static final String AC_10 = "10";

    /** OSD播控关闭（用户触发） */
    public static final String AC_11 = "11";

    /** OSD播控打开（用户触发） */
    public static final String AC_12 = "12";

    /** 空格键暂停 */
    public static final String AC_13 = "13";

    /** 空格键播放 */
    public static final String AC_14 = "14";

    /** 清晰度button */
    public static final String AC_15 = "15";

    /** 清晰度button */
    public static final String AC_16 = "16";

    /** 清晰度button */
    public static final String AC_17 = "17";

    /** 快进、快退 */
    public static final String AC_18 = "18";

    /** 非VIP用户点击播控拖动进度条，开始弹出付费 */
    public static final String AC_19 = "19";

    /** VIP用户播控拖动进度条，正常播放 */
    public static final String AC_20 = "20";

    /** 非VIP用户点击播控拖动进度条，取消付费 */
    public static final String AC_21 = "21";

    /** 非VIP用户点击播控拖动进度条，确认付费 */
    public static final String AC_22 = "22";

    /** 非VIP用户点击播控拖动进度条，试看结束，付费弹出 */
    public static final String AC_23 = "23";

    /** 非VIP用户点击播控拖动进度条，试看结束，开通会员被点击 */
    public static final String AC_24 = "24";

    /** 暂停播放（用户点击），并退出播放器 */
    public static final String AC_62 = "62";

    /** 播放（底层自触发） */
    public static final String AC_48 = "48";

    /** 退出 */
    public static final String AC_65 = "65";
}
