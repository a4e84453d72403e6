/*
 * String keys and result codes for the intents that open detail and playback screens. The sender
 * and receiver must use the same constant, because extras are looked up by exact key text.
 */
package com.letv.core.constants;

/**
 * 播放视频跳转intent参数常量类
 */
public class IntentConstants {
    /**
     * 音乐暂停播放
     */
    public static final String ACTION_MUSIC_SERVICE_COMMAND = "com.android.music.musicservicecommand";
    /**
     * Together with ACTION_MUSIC_SERVICE_COMMAND, this forms the standard Android music-service
     * broadcast. Putting "pause" under "command" asks a music player that listens for it to pause.
     */
    public static final String EXTRA_NAME_MUSIC_COMMAND = "command";
    public static final String EXTRA_VALUE_MUSIC_PAUSE = "pause";

    /** 是否更新账户 */
    public static final String ISNEEDUPDATEACCOUNT = "isNeedUpdataAccount";
    /** 播放模块名称intentkey */
    public static final String PLAY_MODE = "playModel";
    /** 详情页码流名称 */
    public static final String DETAIL_STEAM_CODE_KEY = "com.letv.tv.streamCode";
    /** 数据上报，界面回退需要 */
    public static final String REPORT_PRE_PAGE_ID = "report_pre_page_id_key";
    /** 是自动先跳转到“选集” */
    public static final String SELECT_SET_TAB = "select_set_tab";
    /** 链接到全屏 */
    public static final int RESULT_CODE_PLAY_SINGLE = 104;
    /** 讨论话题Id */
    public static final String TOPIC_ID = "topicId";
    /** 专辑 */
    public static final int TOPIC_PACKAGE_TYPE_ALBUM = 1;
    /** 视频 */
    public static final int TOPIC_PACKAGE_TYPE_VIDEO = 2;
    /**
     * These keys carry the detail fragment's web play list, stream name and episode number
     * arguments.
     */
    public static final String DETAIL_FRAGMENT_PLAY_ON_WEB_LIST = "play_on_web_list";
    public static final String DETAIL_FRAGMENT_STREAM_NAME = "stream_name";
    public static final String DETAIL_FRAGMENT_EPISODE_NUM = "episode_num";
}
