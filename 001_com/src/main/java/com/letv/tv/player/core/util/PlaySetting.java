/*
 * Shared string constants for starting playback: two action names for launches from outside, and
 * keys whose values mark where a play request came from.
 */
package com.letv.tv.player.core.util;

public interface PlaySetting {
    /**
     * 外部播放乐视视频action
     */
    public static final String EXTERNAL_LAUNCH_LESO_ACTION = "com.letv.external.launch.playleso";
    /**
     * 外部播放第三方视频action
     */
    public static final String EXTERNAL_LAUNCH_PLAY_ACTION = "com.letv.external.launch.play";
    /**
     * 是否是外部启动播放的
     */
    public static final String ISEXTRNAL = "isextrnal";
    /**
     * 外部地址
     */
    public static final String ISOUTSIDE = "isoutside";
    /**
     * 是否下载了
     */
    public static final String ISFROMDOWNLOAD = "isfromdownload";
    /**
     * 是否电影频道
     */
    public static final String ISFROMPLAYER = "isfromplayer";
    /**
     * 是否推荐界面
     */
    public static final String ISFROMMAYLIKE = "isfrommaylike";
    /**
     * 是否从外部专题界面跳转
     */
    public static final String ISFROMEXTERNALSUBJECT = "isfromexternalsubject";

    /**
     * Another source-flag key; like the others, its value is the constant's name in lower case.
     */
    public static final String ISFROMPUSH = "isfrompush";

}
