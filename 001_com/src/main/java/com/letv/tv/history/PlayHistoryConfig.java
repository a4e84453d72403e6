/*
 * Shared constants for the history and collect screens: time buckets, label and item type codes,
 * the distance from the last item that triggers paging, focus scale factors, and the two tab
 * types. DEV_TYPE is read from DevicesUtils once, when the class is initialized.
 */
package com.letv.tv.history;

import com.letv.core.utils.DevicesUtils;

public class PlayHistoryConfig {

    // 播放历史时间
    public static final int PLAY_TIME_TYPE_NONE = 0;
    /**
     * These start at NONE = 0, while the HISTORY_OBJ_TYPE values below start at 1.
     */
    public static final int PLAY_TIME_TYPE_RECENTLY = 1;
    public static final int PLAY_TIME_TYPE_WEEK = 2;
    public static final int PLAY_TIME_TYPE_EARLIER = 3;

    // 锐乐清单标签类型
    public static final int LABEL_TYPE_HISTORY = 1;
    public static final int LABEL_TYPE_VIDEO = 2;
    public static final int LABEL_TYPE_SPECIAL = 3;

    // 请求控制
    public static final int REQUEST_TRIGGER_COUNT = 3; // 距离最后一项几时触发分页请求


    public static final int HISTORY_TYPE_PLAY = 1; //播放内容类型
    public static final int HISTORY_TYPE_LABEL = 2; //分页的类型
    public static final int HISTORY_TYPE_VIDEO = 3; //专辑
    public static final int HISTORY_TYPE_SPECIAL = 4; //专题
    public static final int HISTORY_OBJ_TYPE_TODAY = 1;
    public static final int HISTORY_OBJ_TYPE_WEEK = 2;
    public static final int HISTORY_OBJ_TYPE_EARLIER = 3;


    // 布局大小和Scale
    public static final float DEF_VIDEO_SCALE = 1.10f;     // 默认视频缩放
    /**
     * 1.00 means no enlargement, while the other three scale factors enlarge by 10%.
     */
    public static final float DEF_LARGE_SCALE = 1.00f;     // 默认百分比缩放
    public static final float DEF_HISTORY_SCALE = 1.10f;    // 默认历史专辑视频缩放
    public static final float DEF_SPECIAL_SCALE = 1.10f;   // 默认专题缩放

    /**
     * 清单标题类型
     */
    public static final int PLAY_TAB_TYPE_HISTORY = 1;  // 播放历史标题
    /**
     * PlayHistoryActivity compares tab types against 1 and 2 to pick the history or collect
     * fragment; any other value matches neither, so no fragment is shown.
     */
    public static final int PLAY_TAB_TYPE_COLLECT = 2;  // 收藏清单标题

    /**
     * 设备类型判断
     */
    public static final int DEV_TYPE = DevicesUtils.getPDevType();
}
