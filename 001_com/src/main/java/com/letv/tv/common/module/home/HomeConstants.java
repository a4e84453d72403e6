/*
 * Shared keys and ids for the home page: a tab JSON cache key, channel argument keys, a footer
 * layout code and the page id.
 */
package com.letv.tv.common.module.home;

public class HomeConstants {
    public static String TAB_JSON = "cache_data_tab_json";

    public static String ARG_CHANNEL_TAB_ID = "channelTabId";
    public static String ARG_CHANNEL_DATA_IDS = "channelDataIds";

    /** 首页尾部链接文字布局 */
    public static int FooterLayoutSpm3 = 8002;
    public static String HomePageId = "330000";
}
