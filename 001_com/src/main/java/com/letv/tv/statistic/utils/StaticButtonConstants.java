/*
 * Button identifiers for statistic reports, as strings grouped by page: the notice button,
 * order-history filters and monthly-subscription actions, and buttons on the benefits page.
 */
package com.letv.tv.statistic.utils;

/**
 * Values repeat across groups; for example NOTICE_BUTTON, ORDER_NEAR_ONE_YEAR and BUTTON_ID_PLAY
 * are all "1". A code identifies a button only together with the page it is reported from. Some
 * benefits-page ids are negative ("-1", "-2").
 */
public final class StaticButtonConstants {

    /** 闹钟提醒按钮 */
    public static final String NOTICE_BUTTON = "1";

    /** 近一年按钮 */
    public static final String ORDER_NEAR_ONE_YEAR = "1";

    /** 近半年按钮 */
    public static final String ORDER_NEAR_HALF_YEAR = "2";

    /** 全部点播 */
    public static final String ORDER_ALL_TIME = "3";

    /** 全部时长 */
    public static final String ORDER_ALL = "4";

    /** 赠送按钮 */
    public static final String ORDER_DONANTION = "5";

    /** 连续包月按钮 */
    public static final String ORDER_SUCCESSION = "6";

    /** 开通成功 */
    public static final String ORDER_OPEN_SUCCESSION = "7";

    /** 关闭成功 */
    public static final String ORDER_CLOSE_SUCCESSION = "8";

    /** 关闭连续包月用户确认操作 */
    public static final String ORDER_CLOSE_SUCCESSION_CONFIRM = "2";

    /** 开通权益页 播放按钮 */
    public final static String BUTTON_ID_PLAY = "1";
    /** 开通权益页 全部会员按钮 */
    public final static String BUTTON_ID_MEMBERSHIP = "2";
    /** 开通权益页 会员按钮 */
    public final static String BUTTON_ID_MEMBERSHIP2 = "5";
    /** 开通权益页 自定义简介按钮 */
    public final static String BUTTON_ID_DESCRIPTION = "3";
    /** 开通权益页 收藏按钮 */
    public final static String BUTTON_ID_COLLECT = "4";
    /** 开通权益页 下载按钮 */
    public final static String BUTTON_ID_DOWNLOAD = "-2";
    /** 开通权益页 清晰度按钮 */
    public final static String BUTTON_ID_CLARITY = "-1";
    /** 开通权益页 小屏播放 */
    public final static String BUTTON_ID_SMALL_SCREEN = "6";
    /** 开通权益页 点击拦截 */
    public final static String BUTTON_ID_SMALL_SCREEN_INTERCEPT = "7";
}
