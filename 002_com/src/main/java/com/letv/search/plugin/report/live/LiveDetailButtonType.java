package com.letv.search.plugin.report.live;

/**
 * 直播详情页按钮区域的按钮类型，
 * 上报时以 click_area 区分不同的类型
 */
public class LiveDetailButtonType {
    /**
     * 预约
     * click_area 为 living_button
     */
    public static final int TYPE_BOOK = 1;
    /**
     * 播放
     * click_area 为 on_air_button
     */
    public static final int TYPE_LIVING = 2;
    /**
     * 集锦
     * click_area 为 living_collection
     */
    public static final int TYPE_HIGHLIGHTS = 3;

}
