/*
 * Fixed ids of channels and home-page modules, kept as strings so they can be compared with equals
 * against ids that arrive in page data.
 */
package com.letv.core.constants;

public class ChannelConstants {

    /** 全局导航id，包括频道、筛选等 */
    public static final String GLOBAL_NAVIGATION_ID = "800";

    /** 首页“我的”模块id */
    public static final String PAGE_INDEX_MINE_ID = "799";

    /** 1080P频道id */
    public static final String CHANNEL_1080P_ID = "713";

    /** 4K频道id */
    public static final String CHANNEL_4K_ID = "707";

    /**
     * Id of the special-topic channel. It is a string like the other ids here.
     */
    public static final String CHANNEL_SPECIAL_TOPIC_ID = "796";

    /** 首页排行榜 */
    public static final String CHANNEL_CHARTS = "967";
}
