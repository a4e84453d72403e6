/*
 * Holds shared integer codes and string keys for push messages: subject and jump types, message
 * categories, tab indices, and bundle or preference keys.
 */
package com.letv.tv.push.constants;

public class PushConstants {

    public static final int EXTERNAL_SUBJECT_TYPE_VIDEO = 1; // 单视频
    public static final int EXTERNAL_SUBJECT_TYPE_ALBUM = 2; // 单专辑
    public static final int EXTERNAL_SUBJECT_TYPE_LIVE = 3; // 单直播
    public static final int EXTERNAL_SUBJECT_TYPE_MUTI_ALBUM = 4; // 多专辑
    public static final int EXTERNAL_SUBJECT_TYPE_TIME_LINE = 5; // 时间轴
    public static final int EXTERNAL_SUBJECT_TYPE_HOT_VIDEO = 6; // TV专享视频

    public static final String PUSH_ACT = "push";
    public static final String DOWNLOAD_ACT = "download_push";

    /**
     * 消息类型
     */
    public static final int SMART_PUSH_MSG = 2;

    /**
     * 消息跳转主类型
     */
    public static final int JUMP_ALBUM_DETAIL = 1; // 专辑详情
    public static final int JUMP_PLAY = 2; // 播放器
    public static final int JUMP_SPECIAL_TOPIC = 3; // 专题列表
    /**
     * Jump type values are neither in order nor contiguous, so do not treat them as a range.
     */
    public static final int JUMP_DETAIL = 30;
    public static final int JUMP_URL = 9; // 链接页
    public static final int JUMP_CHANNEL = 6; // 频道

    /**
     * 跳转子类型
     */
    public static final int FROM_TV_EXTERNAL = 1; // 外链
    public static final int FROM_TV_INTERNAL = 0; // 内链

    /**
     * 消息的运营类型
     */
    public final static int OPERATION_MSG = 0; // 标识为运营类消息
    /**
     * Values are unique only within a group. OPERATION_MSG and OPERATION_MSG_NOTIFICATION are both
     * 0, so compare a code only with constants from its own group.
     */
    public final static int ThreeScreen_MSG = 1; // 标识为三屏消息
    /**
     * These three are the values the item adapter switches on to pick the title and the logo.
     */
    public final static int OPERATION_MSG_NOTIFICATION = 0; // 通知类
    public final static int OPERATION_MSG_RECOMMAND = 1; // 推荐类
    public final static int OPERATION_MSG_PROMOTION = 2; // 促销类
    /**
     * These match the page adapter's tab indices 0 and 1, which it stores in fragment arguments
     * under the TAB key.
     */
    public static final int TAB_ALL_MSG = 0;
    public static final int TAB_UNREAD_MSG = 1;

    public static final String LAST_MSG_SHOW_TIME = "LastMsgShowTime"; // 最近记录的消息展示时间点

    /**
     * Bundle key under which the page adapter stores the tab index.
     */
    public static final String TAB = "TAB";
    public static final String OPERATION_MODEL = "OperationModel";
    public static final String PAGE_FROM = "PageFrom";
    public static final String OPERATION_JUMP_VALUE = "JumpValue"; // 推送中，传递跳转信息的字段

}
