/*
 * Collects the app's shared constants: intent and bundle keys, preference keys, PV and VV values,
 * fragment and category ids, login and purchase origins, play types, device model codes and error
 * ids. As interface fields they are implicitly public, static and final. Classes such as
 * LetvGlobalData get them by implementing the interface, which also brings in the build switches
 * from PackageSetting. Primitive and String values are compile-time constants copied into each
 * class that uses them, so changing one means rebuilding those classes too.
 */
package com.letv.tv;

public interface LetvSetting extends PackageSetting {
    boolean use_image_for_start = true;
    boolean is_letv_box = true;
    java.lang.String T2_LOGIN_INFO = "t2_login_info";
    String TEST_FOR_WHAT = "TV2.0";
    String TERMINAL = "c1";
    String LETV_RO = "1080P";
    String terminal_type = "box";
    String test_title = "C1";
    String STATVER = "1.3";
    String player_category = "3.0";
    /**
     * 来源
     */
    String SRC = "src";
    String INTOTV = "INTOTV";
    String OUTTV = "OUTTV";
    String VV_VERSION = "1.3";
    String VV_APP = "0101100010006";
    String VV_NULL = "-";
    String LETV_COOKIE = "-";
    String USERLOGI = "USERLOGI";//用户登录
    String USERLOGOUT = "USERLOGOUT";//用户退出
    String play_back_way = "background_play";
    int play_on_demand_way = 0;
    int is_ilu = 0;
    int no_ilu = 1;
    int play_live_way = 2;
    String live_to_demand_play = "liveplay_toplay";
    int LIVE_TV_FRG = 9;
    int PV_ERROR_OK = 0;
    int PV_DEFAULT_PT = 0;
    String PV_VERSION = "2.0";
    String PV_OS = "Android";
    String PV_EXT = "-";
    String PV_NULL = "-";
    int PV_UTIME = 1;
    String PV_ACTION_PLAY = "play";
    String PV_ACTION_TIME = "time";
    String PV_ACTION_PAUSE = "pause";
    String PV_ACTION_INIT = "init";

    String KEY_CLARITY = "clarity";
    String KEY_LIVE_STREAM = "livestream";

    int BORDER_WIDTH = 0;
    int CORNER_WIDTH = 5;
    String tv_pl = "pl";
    String tv_pv = "pgv";
    String KEY_MEMORY_PLAY = "memoryplay";
    /**
     * 默认设置key
     */
    String KEY_AUTO_SKIP = "autoskip";
    String KEY_AUTO_PLAY = "autoplay";
    String KEY_BACKGROUND_LIVE = "backgroundlive";
    String KEY_DOWNLOAD_ONBOOT = "downloadonboot";
    String KEY_DOWNLOAD_ONPLAYING = "downloadonplaying";
    int GALLERYFLOW_WIDTH = 240;
    int GALLERYFLOW_HEIGHT = 320;
    int LIVE_TV_DETAIL_FRG = 4;

    int WIDTH400_SHOWITEMCOUNT = 4;
    int SHOWITEMCOUNT = 5;
    int GALLERYFLOW_SINGLE_WIDTH = 266;
    int GALLERYFLOW_SINGLE_HEIGHT = 200;
    int GALLERYFLOW_SINGLE_BOTTOM_HEIGHT = 100;
    int BOTTOM_HEIGHT = 50;

    String ACTION_CODE = "2f4";
    /**
     * 显示下载界面的action
     */
    String ACTION_VIEW_DOWNLOAD = "com.letv.downloads.IDownLoadService";
    /**
     * 第三方跳转登录action
     */
    String ACTION_LETV_LOGIN = "com.letv.tv.LoginBrodcastReceive";
    /**
     * 第三方跳转登录action
     */
    String ACTION_LETV_WELCOME_LOGIN = "com.letv.tv.LoginWelcomeReceive";
    /**
     * 播放历史
     */
    int PLAY_HISTORY_FRG = 7;
    /**
     * Fragment ids are offsets from MAIN_FRG (0): CHANNEL_FRG is 1, SEARCH_FRG 2, TV_DETAIL_FRG 3,
     * and the user, report and activity screens take 5, 6, 8, 10, 11, 12 and 13.
     * LIVE_TV_DETAIL_FRG (4), PLAY_HISTORY_FRG (7) and LIVE_TV_FRG (9) are literals in the same
     * range, so they do not move if MAIN_FRG changes.
     */
    int MAIN_FRG = 0;
    int CHANNEL_FRG = MAIN_FRG + 1; // 频道frag
    int TV_DETAIL_FRG = MAIN_FRG + 3; // 影视详情frag
    String KEY_ASPECT_RATIO = "ratio";
    /**
     * 影视详情专辑ID
     */
    String VEDIO_INFO_ID = "vedioInfoId";
    /**
     * 工程密钥
     */
    String KEY = "YOUR_PROJECT_KEY";
    String SEARCH_TYPE = "type";
    int SEARCH_FRG = MAIN_FRG + 2; // 搜索frag

    int USER_REG_LOGIN_FRG = MAIN_FRG + 5; // 个人注册/登录
    int USER_CONSUME_FRG = MAIN_FRG + 6; // 个人消费记录
    int USER_CENTER_FRG = MAIN_FRG + 8; // 个人中心
    int BUG_REPORT_FRG = MAIN_FRG + 10; // 错误提交
    int BUG_REPORT_CLOSE_FRG = MAIN_FRG + 11; // 开屏错误提交
    int ACTIVE_DETAIL_FRG = MAIN_FRG + 12; // 活动详情
    int ACTIVE_ENTRY_DETAIL_FRG = MAIN_FRG + 13;
    String VRSALBUMID = "vrsalbumid";
    String IPTVALBUMID = "iptvalbumid";
    String ISOUTSIDE = "isoutside";
    String ISIPTV = "isiptv";
    String ISFROMPUSH = "isfrompush";
    String IS_SHORT_VEDIO = "isshortvedio";
    String ISEXTRNAL = "isextrnal";
    String ISFROMPLAYER = "isfromplayer";
    String ISFROM350STREAM = "isfrom350stream";
    /**
     * 专辑推荐的标志
     */
    String ISFROMMAYLIKE = "isfrommaylike";
    String CATEGORY_ID = "categoryid";
    /**
     * Category ids use the same MAIN_FRG offsets, so CATEGORY_ID_MOVIE equals LIVE_TV_DETAIL_FRG
     * (4), CATEGORY_ID_TVSERIES equals USER_REG_LOGIN_FRG (5) and CATEGORY_ID_CARTOON equals
     * USER_CONSUME_FRG (6). A value on its own does not show which set it came from.
     */
    int CATEGORY_ID_MOVIE = MAIN_FRG + 4; // 电影
    int CATEGORY_ID_TVSERIES = MAIN_FRG + 5; // 电视剧
    int CATEGORY_ID_CARTOON = MAIN_FRG + 6; // 动画片
    /**
     * The error and play-type codes are strings here, while PLAY_ERROR_CODE_UNKNOWN further down
     * repeats 4 as an int.
     */
    String ERROR_CODE_OK = "0";
    String ERROR_CODE_UNKNOWN = "4";
    String TYPE_PLAY = "1";
    String TYPE_PLAY_CONTINUE = "2";
    String TYPE_LIVE_PLAY = "3";
    int PLAY_TYPE_NORMAL = 1;
    int PLAY_TYPE_TRY_AND_SEE = 2;
    int PLAY_TYPE_350_FREE = 3;
    int PLAY_TYPE_CINEMA = 4;

    /**
     * Works out as BUG_REPORT_CLOSE_FRG + 3 = 11 + 3 = 14, so it follows any change to MAIN_FRG.
     */
    int USER_LOGIN_PAGE = BUG_REPORT_CLOSE_FRG + 3;
    /**
     * Framework color resource ids serve here only as distinct ints. CONSUME_DIALOG and
     * EMPTY_RESULT_EXCEPTION use the same resource, so the two are equal.
     */
    int CONSUME_DIALOG = android.R.color.tertiary_text_dark;

    String TERMINAL_APPLICATION = "letv";
    /**
     * Model codes run from 10 to 15, with TV_P3_ERROR as 0 outside that range. TV_P1, TV_P2 and
     * TV_P3 are separate literal values.
     */
    int TV_P3_C1 = 13;
    int TV_P3_C1S = 14;
    int TV_P3_S40 = 12;
    int TV_P3_S50 = 11;
    int TV_P3_X60 = 10;
    int TV_P3_OTHER = 15;
    int TV_P3_ERROR = 0;
    int TV_P1 = 2;
    int TV_P2 = 21;
    int TV_PLAY_RY = 0;
    String FROM_DETAIL = "2";
    String FROM_HISTORY = "3";
    String FROM_OS = "8";
    int TV_P3 = 2110001;

    /*
     * 文件名
     */
    String AUTO_LOGIN_FILE_NAME = "tmp";

    /**
     * TYPE_QITA is -1, which keeps it outside the 0 to 3 range of the named clip types.
     */
    int TYPE_YUGAO = 0;// 预告片
    int TYPE_ZHENGPIAN = 1; // 正片
    int TYPE_HUAXU = 2; // 花絮
    int TYPE_TEJI = 3; // 特辑
    int TYPE_QITA = -1; // 其他
    /**
     * 登入状态
     */
    int LOGIN_FROM_DEFAULT = 0;
    /**
     * Defined through LOGIN_FROM_DEFAULT, so both defaults stay 0 together.
     */
    int PURCHASE_FROM_DEFAULT = LOGIN_FROM_DEFAULT;
    int LOGIN_FROM_PURCHASES = 1;
    int LOGIN_FROM_STREAMS = 2;
    int LOGIN_FROM_DOWNLAODS = 3;
    int LOGIN_FROM_SELECT_STREAMS = 4;
    int LOGIN_FROM_ACTIVE = 5;
    int LOGIN_FROM_TVDETAIL = 6;
    int LOGIN_FROM_TV350 = 7;
    String LOGIN_FROM_KEY = "LOGIN_FROM_KEY";
    int PLAY_ERROR_CODE_UNKNOWN = 4;


    /**
     * 购买成功状态
     */
    int PURCHASE_FROM_STREAMS = 1;
    int PURCHASE_FROM_DOWNLOAD = 2;
    int PURCHASE_SUCC_FROM_DEFAULT = 0;
    int PURCHASE_SUCC_FROM_STREAMS = 1;
    String PURCHASE_SUCC_BACK_KEY = "PURCHASE_SUCC_BACK_KEY";
    String PURCHASE_SUCC_KEY = "PURCHASE_SUCC_KEY";

    String PACKAGE_TYPE_KEY = "PACKAGE_TYPE_KEY"; // down和stream的包类型
    String DEFAULT_DIALOG_ARGS = "DEFAULT_DIALOG_ARGS";

    /**
     * More exception ids taken from framework colors. LOADING_PROGRESS_DIALOG and
     * HANDLE_PARSEJSON_EXCEPTION both use background_light, so they are equal.
     */
    int DEFAULT_EXCEPTION = android.R.color.background_dark;
    String PLAY_LIVE_MODEL_BUFFER = "playLiveModel_buffer";
    int SERVER_STATUS_EXCEPTION = android.R.color.holo_blue_dark;
    int SERVER_IO_EXCEPTION = android.R.color.holo_blue_light;
    int LOCAL_IO_EXCEPTION = android.R.color.tertiary_text_light;
    int EMPTY_RESULT_EXCEPTION = android.R.color.tertiary_text_dark;
    int UNKNOWN_EXCEPTION = android.R.color.holo_green_light;
    int LOADING_PROGRESS_DIALOG = android.R.color.background_light;
    int NEED_USER_LOGIN_EXCEPTION = android.R.color.holo_red_light;
    int CONSUME_EXCEPTION = android.R.color.holo_red_dark;
    int USER_KICKED_OUT_EXCEPTION = android.R.color.holo_green_dark;
    int HANDLE_PARSEJSON_EXCEPTION = android.R.color.background_light;
    /**
     * These are plain int codes 1 and 2, fields rather than the exception types their names match.
     */
    int UnknownException = 1;
    int IOException = 2;
    String CONSUME_NAMES_DIALOG_KEY = "CONSUME_NAMES_DIALOG_KEY";
    String CONSUME_MESSAGE_DIALOG_KEY = "CONSUME_MESSAGE_DIALOG_KEY";
    String lOADING_DIALOG_KEY = "lOADING_DIALOG_KEY";
    String EX_MESSAGE = "exception_message";
    String CHECKLEVEL_NOT_CHECK = "0";
    String CHECKLEVEL_CHECK = "1";

    String GET_SYSTEM_USERNAME = "persist.letv.username";
    /**
     * GO_TO_MAIN is decimal 1001 while GO_TO_INIT is hexadecimal 0x101, that is 257, so the two
     * differ despite similar digits.
     */
    int GO_TO_MAIN = 1001;
    int GO_TO_INIT = 0x101;

    String LETV_POINT_KEY = "LETV_POINT_KEY";

    String JUMP_FRAGMENT = "JUMP_FRAGMENT";
    String PLAY_MODEL_KEY = "PLAY_MODEL_KEY";

    /**
     * An upper-case key. LetvGlobalData stores the display login name under its own lower-case
     * login_name key, which hides this one inside that class.
     */
    String LOGIN_NAME = "LOGIN_NAME";
    String CHANNELCODE_LIVE= "live";
    String CHANNELCODE_SPORTS= "sportinfo";
    String CHANNELCODE_INDEX= "index";
    String CHANNEL_CODE= "channelcode";
    String CHANNEL_REALCODE= "channelrealcode";
    String CHANNEL_ID= "channelid";
    String CHANNEL_NAME= "channel_name";
    String CHANNEL_INFO= "channel_info";
    String CHANNEL_CHILD_POS= "channelchildpos";
    String OS = "Android";
    String EXT = "-";

}
