/*
 * Constants shared by the report helpers: the "-" placeholder for missing fields, fallback values
 * and the play-time report path.
 */
package com.letv.core.report;

public final class ReportConfig {
    public static final String PV_VERSION = "2.0";
    public static final String PV_OS = "Android";
    /**
     * 空的占位符
     */
    public static final String PV_NULL = "-";

    public static final int is_ilu = 0;
    public static final int no_ilu = 1;
    public static final String VV_NULL = null;

    public static final int TV_P1 = 2;
    public static final String TV_P2 = "21";

    /**
     * Ends with "?", so query parameters follow it directly.
     */
    public static final String STATISTIC_PLAY_TIME_URL = "logger/client/play/relation.action?";

}
