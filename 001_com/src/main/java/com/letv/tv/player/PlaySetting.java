/*
 * Holds shared constants only: groups of int codes, plus String keys and action-style names.
 * Interface fields are implicitly public, static and final, so any class that implements this
 * interface can use them unqualified. They are all compile-time constants, so their values are
 * copied into the classes that use them, and those classes must be rebuilt after a value changes.
 */
package com.letv.tv.player;

public interface PlaySetting {
    /**
     * Live-kind codes 0 to 3, each explained by its trailing comment. This group's values overlap
     * with the screen codes below (3 is both RECOMMEND_LIVE and TV_DETAIL_FRG), so a bare int does
     * not tell which group it belongs to.
     */
    public static final int LETV_LIVE = 0;// 0为乐视tv直播的表示
    public static final int SPORTS_LIVE = 1;// 1为体育的直播表示
    public static final int GENERAL_LIVE = 2;// 2为普通频道 央  卫      的直播表示
    public static final int RECOMMEND_LIVE = 3;// 3为推荐节目直播的表示
    /**
     * Screen codes cover 0 to 9 with no gaps across this block, and USER_LOGIN_PAGE then jumps to
     * 14. A new screen code that reused one of these values could not be told apart from it.
     */
    public static final int LIVE_TV_DETAIL_FRG=4;
    public static final int LIVE_TV_FRG=9;
    public static final int TV_DETAIL_FRG=3;
    public static final int SEARCH_FRG=2;
    public static final int CHANNEL_FRG=1;
    public static final int MAIN_FRG=0;
    public static final int USER_REG_LOGIN_FRG=5;
    public static final int USER_CONSUME_FRG=6;
    public static final int PLAY_HISTORY_FRG=7;
    public static final int USER_CENTER_FRG=8;
    public static final int USER_LOGIN_PAGE=14;
   
    /**
     * Lowercase flag keys. Keys are compared by their text, so renaming a constant is harmless,
     * but editing its string changes which entries it finds.
     */
    public static final String ISFROMDOWNLOAD = "isfromdownload";
    public static final String ISFROMMAYLIKE = "isfrommaylike";
    public static final String ISFROMEXTERNALLIVE = "isfromexternallive";
    public static final String ISFROMLESO = "isfromleso";
    public static final String ISFROMPLAYER = "isfromplayer";
    public static final String ISFROMPUSH = "isfrompush";
    public static final String ISPLAYBACK="isplayback";
    public static final String ISOUTSIDE="isoutside";
    public static final String TIMESTAMP="timestamp";
    
    
    public static final String IS_LIVE_PLAY = "is_live_play";

    public static final String PLAY_STREAM_CODE = "PLAY_STREAM_CODE";
    public static final String PLAY_STREAM_NAME = "PLAY_STREAM_NAME";
    
    /**
     * The LOGIN_FROM_ and PURCHASE_FROM_ codes both use 0 for the default and share 1 and 2, so
     * each number has meaning only within its own group.
     */
    public static final int LOGIN_FROM_DEFAULT = 0;
    public static final int LOGIN_FROM_PURCHASES = 1;
    public static final int LOGIN_FROM_STREAMS = 2;
    public static final String LOGIN_FROM_KEY = "LOGIN_FROM_KEY";
    public static final int PURCHASE_FROM_DEFAULT = 0;
    public static final int PURCHASE_FROM_STREAMS = 1;
    public static final int PURCHASE_FROM_DOWNLOAD = 2;

    /**
     * Five focus codes numbered 1 to 5; none of them is 0.
     */
    public static final int FOCUS_FOR_BUY_VIP_BEFORE_BACK_LOOK = 1;
    public static final int FOCUS_FOR_BUY_VIP_AFTER_BACK_LOOK = 2;
    public static final int FOCUS_FOR_FREE_ACTIVE_AFTER_BACK_LOOK = 3;
    public static final int FOCUS_FOR_BUY_VIP_STREAM_350 = 4;
    public static final int FOCUS_FOR_FREE_ACTIVE_STREAM_350 = 5;
    
    
    public static final String PURCHASE_SUCC_KEY = "PURCHASE_SUCC_KEY";
    public static final String PURCHASE_FROM_KEY = "PURCHASE_FROM_KEY";
    public static final String PACKAGE_TYPE_KEY = "PACKAGE_TYPE_KEY";
    
    public static final String PLAY_LIVE_DOWN_FLAG = "PLAY_LIVE_DOWN_FLAG";
    public static final String PALY_RECOMMEND_FLAG = "PALY_RECOMMEND_FLAG";
    
    /**
     * Some values differ from their constant names, such as pay_recommend_albumSeries_model and
     * isFirstPlay. Keys are case-sensitive text, so lookups follow the value, not the name.
     */
    public static final String PLAY_RECOMMEND_ALBUMSERIES_MODEL = "pay_recommend_albumSeries_model";
    public static final String PLAY_RECOMMEND_ISAUTO = "isauto";
    public static final String PLAY_RECOMMEND_FIRST_PLAY = "isFirstPlay";
    /**
     * This key's text ends in a space, so it matches only when taken from this constant, not when
     * typed out again.
     */
    public static final String PLAY_RECOMMEND_SURPLUSTIME = "surplustime ";
    
    /**
     * The constant name spells FIElD with a lowercase l, while its value reads IS_NEW_FIELD.
     */
    public static final String IS_NEW_FIElD="IS_NEW_FIELD";
    public static final String IS_BACK_SELF="IS_BACK_SELF";
    public static final String IS_PREVUE = "IS_PREVUE";
     
    public static final String ALBUMINFOS_KEY = "albuminfos";
    
    public static final String KEY_AUTO_SKIP = "autoskip";
    
    
    public static final String MAIN_PROCESS_ID = "main_process_id";
    
    public static final String JUMP_FRAGMENT = "JUMP_FRAGMENT";
    public static final String JUMP_FRAGMENT_ACTION = "com.letv.tv.LetvFunctionActivity";
    
    /**
     * Starts with an ampersand and ends with an equals sign, so writing it after an existing query
     * parameter and then adding the id gives a complete name=value pair.
     */
    public static final String TASK_ID = "&taskid=";
    
    
    public static final String LETV_POINT_KEY = "LETV_POINT_KEY";
    public static final String RECOMMEND_LIVE_NUMERICKEYS = "999";


    /**
     * Same numbers as Android's KeyEvent.KEYCODE_DPAD_UP (19) and KEYCODE_DPAD_DOWN (20).
     */
    public static final int KEYCODE_UP = 19;
    public static final int KEYCODE_DOWN = 20;


    public static final String PLAY_LIVE_MODEL = "play_live_model";
    public static final String PLAY_LIVE_MODEL_BUFFER = "playLiveModel_buffer";
    public static final String PLAY_LIVE_TYPE = "play_live_type";
    public static final String PLAY_SPORTS_MODEL = "play_sports_model";
    public static final String PLAY_MODEL = "play_model";
    public static final String PLAY_GENERAL_MODEL = "play_general_model";

    public static final String PLAY_MODEL_KEY = "PLAY_MODEL_KEY";
    public static final String PLAY_VIDEO_KEY = "PLAY_VIDEO_KEY";
 // This is the action portion for an intent that wants to launch our player
    public static final String PLAY_VIDEO_ACTION = "com.letv.tv.player.playvideo";

    /**
     * Differs from PLAY_VIDEO_ACTION only by its push suffix, so the two are separate action
     * strings.
     */
    public static final String PLAY_VIDEO_PUSH_ACTION = "com.letv.tv.player.playvideopush";

    // ---------------------------------------------------------------------------------------------------------------------------
    // 播放器参数
    public static final String PLAY_VIDEO_DURATION = "PLAY_VIDEO_DURATION";
    /**
     * In this player block every value equals its constant name, except PLAY_IS_SINGLE_VIDEO,
     * whose value is PLAY_ISVIDEO. PLAY_VIDEO_NAME and PLAY_VIDEONAME are distinct keys that
     * differ only by one underscore.
     */
    public static final String PLAY_ALBUMID = "PLAY_ALBUMID";
    public static final String PLAY_CATEGORYID = "PLAY_CATEGORYID";
    public static final String PLAY_ISALBUM = "PLAY_ISALBUM";
    public static final String PLAY_IS_SINGLE_VIDEO = "PLAY_ISVIDEO";
    public static final String PLAY_ALBUMNAME = "PLAY_ALBUMNAME";
    public static final String PLAY_VIDEOTYPE = "PLAY_VIDEOTYPE";
    public static final String PLAY_VIDEO_NAME = "PLAY_VIDEO_NAME";
    public static final String PLAY_VID = "PLAY_VID";
    public static final String PLAY_SHORTVID="PLAY_SHORTVID";
    public static final String PLAY_VIDEONAME = "PLAY_VIDEONAME";
    public static final String PLAY_VIDEO_SERIESNUM = "PLAY_VIDEO_SERIESNUM";
    public static final String PLAY_VIDEO_SERIESSUM = "PLAY_VIDEO_SERIESSUM";
    public static final String PLAY_VIEWPIC = "PLAY_VIEWPIC";
    // ---------------------------------------------------------------------------------------------------------------------------
    // 播放乐视直播（外部调用）
    public static final String CHANNEL_CHILD_POS = "channelchildpos";
    public static final String CHANNEL_INFO = "channel_info";

    public static final String CHANNEL_CODE = "channelcode";
    public static final String CHANNELCODE_LIVE = "live";
    public static final String CHANNELCODE_SPORTS = "sportinfo";
    public static final String CHANNELCODE_INDEX = "index";
    public static final String CHANNEL_ID = "channelid";
    // ---------------------------------------------------------------------------------------------------------------------------

    // ---------------------------------------------------------------------------------------------------------------------------
    // 播放乐视点播（外部调用）
    public static final String PLAY_LESO_ALBUMNAME = "PLAY_LESO_ALBUMNAME";
    /**
     * Each value in this block is a player key with LESO_ inserted after PLAY_, so both sets can
     * sit in one bundle without clashing. PLAY_LESO_IS_SINGLE_VIDEO again has the shorter value
     * PLAY_LESO_ISVIDEO.
     */
    public static final String PLAY_LESO_CATEGORYID = "PLAY_LESO_CATEGORYID";
    public static final String PLAY_LESO_ISALBUM = "PLAY_LESO_ISALBUM";
    public static final String PLAY_LESO_IS_SINGLE_VIDEO = "PLAY_LESO_ISVIDEO";
    public static final String PLAY_LESO_VIDEONAME = "PLAY_LESO_VIDEONAME";
    
    public static final String PLAY_LESO_VIDEO_DURATION = "PLAY_LESO_VIDEO_DURATION";
    public static final String PLAY_LESO_STREAM_CODE = "PLAY_LESO_STREAM_CODE";
    public static final String PLAY_LESO_STREAM_NAME = "PLAY_LESO_STREAM_NAME";
    
    public static final String PLAY_LESO_VID = "PLAY_LESO_VID";
    public static final String PLAY_LESO_SHORTVID="PLAY_LESO_SHORTVID";
    public static final String PLAY_LESO_VIDEO_SERIESNUM = "PLAY_LESO_VIDEO_SERIESNUM";
    public static final String PLAY_LESO_VIDEO_SERIESSUM = "PLAY_LESO_VIDEO_SERIESSUM";
    public static final String PLAY_LESO_VIEWPIC = "PLAY_LESO_VIEWPIC";
    public static final String PLAY_LESO_VIDEO_NAME = "PLAY_LESO_VIDEO_NAME";
    
    // ---------------------------------------------------------------------------------------------------------------------------

    
    // ---------------------------------------------------------------------------------------------------------------------------
    public static final int SCREEN_WIDTH     = 1920;
    /**
     * Together with SCREEN_WIDTH, this gives a fixed 1920 by 1080 size, a 16:9 ratio, whatever the
     * real display is.
     */
    public static final int SCREEN_HEIGHT    = 1080;
    
    
    // ---------------------------------------------------------------------------------------------------------------------------
    // 用于外部直播调用
    public static final String EXTERNAL_LAUNCH_PLAY_ACTION="com.letv.external.launch.play";
            
    /**
     * EXTERNAL_LIVE_GENERAL and EXTERNAL_LIVE_SPORTS below extend this string with one more dotted
     * segment, while their program-id keys are short lowercase words.
     */
    public static final String EXTERNAL_LIVE="com.letv.tv.external.live";
    public static final String EXTERNAL_LIVE_CHANNEL_ENAME="external_live_channel_ename";
    
    public static final String EXTERNAL_LIVE_GENERAL = "com.letv.tv.external.live.general";// 普通频道key
    public static final String EXTERNAL_LIVE_GENERAL_PROGRAMID ="general_program_id";
    
    public static final String EXTERNAL_LIVE_SPORTS = "com.letv.tv.external.live.sports";// 体育频道key
    public static final String EXTERNAL_LIVE_SPORTS_PROGRAMID = "sports_program_id";

    // ---------------------------------------------------------------------------------------------------------------------------

    // ---------------------------------------------------------------------------------------------------------------------------
    //外部点播，调用乐视点播
    public static final String EXTERNAL_LAUNCH_LESO_ACTION="com.letv.external.launch.playleso";

    /**
     * Its text is EXTERNAL_LAUNCH_LESO_ACTION's text followed by .key.
     */
    public static final String EXTERNAL_LAUNCH_LESO_KEY = "com.letv.external.launch.playleso.key";
    // ---------------------------------------------------------------------------------------------------------------------------

    public static final String ISEXTRNAL = "isextrnal";
}
