/*
 * Bundle and intent keys for passing arguments between the home page and channel pages, plus ids
 * used in page tracking.
 */
package com.letv.core.constants;

/**
 * 首页与频道页跳转参数常量类
 */
public class HomeConstants {
    /* 频道页的id */
    public static String ARG_CHANNEL_TAB_ID = "channelTabId";
    /* 频道页的ids(mainPage) */
    public static String ARG_CHANNEL_DATA_IDS = "channelDataIds";
    /* 频道名，当页面未取到数据时显示 */
    public static String ARG_CHANNEL_BLOCK_NAME = "blockName";
    /* 是否进入频道页 */
    public static String ARG_CHANNEL_JUMP = "jump";
    /** VIPchannelid */
    public static String ARG_VIP_CHANNEL_ID = "VIPChannelId";
    /**
     * These fields are public static but not final, so any code can reassign them at runtime.
     */
    public static int FooterLayoutSpm3 = 8002;//tv组件底部的全局埋点
    public static String HomePageId = "330000";// 首页页面id
}
