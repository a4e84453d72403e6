/*
 * Constants shared by the statistics requests: the play-time report path, PV version and OS
 * labels, a "-" placeholder for empty values, 3000 ms connect and read timeouts, fixed P1/P2 and
 * resolution values, and a mutable app run id.
 */
package com.letv.tv.lib.statistic.dao;

/**
 * PV统计Config
 */
public final class StatisticConfig {
    /** PV系统播放统计的API **/
    public static final String STATISTIC_PLAY_TIME_URL = "logger/client/play/relation.action?";

    /** PV系统version版本号 **/
    public static final String PV_VERSION = "2.0";
    /** PV系统OS **/
    public static final String PV_OS = "Android";
    /** PV系统空值 **/
    public static final String PV_NULL = "-";
    /** PV系统超时时间 **/
    public static final int PV_CONNECT_TIMEOUT = 3000;
    /** PV系统读取时间 **/
    public static final int PV_READ_TIMEOUT = 3000;
    /**
     * Unlike PV_NULL, which is the string "-", this is a real null, so concatenating it into text
     * yields the word null.
     */
    public static final String VV_NULL = null;
    /** PV系统P1 **/
    public static final int TV_P1 = 2;
    /** PV系统P2 **/
    public static final String TV_P2 = "21";
    /** PV系统,乐小视 常量 **/
    public static final int is_ilu = 0;
    /** PV系统,非乐小视 常量 **/
    public static final int no_ilu = 1;
    /** PV系统 paramater**/
    public static final String LETV_RO = "1080P";
    /***app版本标识id*/
    public static String APP_RUN_ID;
}
