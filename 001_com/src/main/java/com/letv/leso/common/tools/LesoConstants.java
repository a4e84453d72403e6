/*
 * Gathers the fixed codes, keys and ids shared across the search module, almost all as
 * compile-time constants, plus a small amount of language-dependent state. init reads the
 * directly-search keyword and two pairs of parallel string arrays from the application resources
 * into a static field and two static maps. LanguageChangedEventManager reruns it after a locale
 * change, so that state follows the current language. Until init first runs,
 * DERECTLY_SEARCH_CATEGORY_MARK and both maps are null. Province and district ids are not cached;
 * they are read from shared preferences on each call.
 */
package com.letv.leso.common.tools;

import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.SharedPreferencesManager;
import com.letv.leso.common.R;

import java.util.HashMap;

/**
 * 常量定义
 */
public class LesoConstants {

    /**
     * Private constructor: the class only holds static members and cannot be instantiated from
     * outside.
     */
    private LesoConstants() {
    }


    /**
     * Source codes mix numeric strings and a plain word; all are strings, so comparisons must use
     * equals rather than numeric parsing.
     */
    public static final String SRC_LETV = "1";
    public static final String SRC_OTHER = "2";
    public static final String SRC_YOUTUBE = "youtube";

    public static final String WEBSITE_SRC_LETV = "letv";
    public static final String WEBSITE_SRC_NETS = "nets";


    /**
     * Pay type codes differ only in their last digit, so an exact string comparison is needed to
     * tell them apart.
     */
    public static final String VIP_FREE = "860003";
    public static final String VIP_FREE_NORMAL_PAY = "860002";
    public static final String EVERYONE_PAY = "860001";
    public static final String IS_PAY_YES = "1";
    public static final String IS_HOMEMADE_YES = "1";
    public static final String MODEL_LECHILD = "1";
    public static final String PUSH_FLAG_TV = "420007";
    public static final String PUSH_FLAG_MOBILE = "420003";
    public static final String PUSH_FLAG_PAD = "420005";
    public static final String PAY_PLAT_FORM_TV = "141007";

    public static final String PUSHFLAG_SPORT_TV = "TV";
    public static final String PUSHFLAG_SPORT_PC = "PC";
    public static final String PUSHFLAG_SPORT_MOBILE = "Mobile";

    /**
     * The album and new-style video vtype constants share the same codes, so for example "180002"
     * matches both ALBUM_VTYPE_PREVIEW and VIDEO_NEW_VTYPE_PREVIEW.
     */
    public static final String ALBUM_VTYPE_PREVIEW = "180002";
    public static final String ALBUM_VTYPE_COPY = "180001";
    public static final String ALBUM_VTYPE_TITBITS = "180003";
    public static final String VIDEO_NEW_VTYPE_PREVIEW = "180002";
    public static final String VIDEO_NEW_VTYPE_COPY = "180001";

    /**
     * Older-style video vtypes use the short codes "1" and "2", distinct from the six-digit codes
     * above, so the two families are not interchangeable.
     */
    public static final String VIDEO_VTYPE_COPY = "1";
    public static final String VIDEO_VTYPE_OTHER = "2";

    public static final String STREAM_OS_IPHONE = "0";
    public static final String STREAM_OS_ANDROID = "1";


    /**
     * Format codes run from "0" to "4". STREAM_FORMAT_ALL joins all five with semicolons in that
     * order, and STREAM_OS_ALL joins the two OS codes the same way, so both must change if a code
     * is added.
     */
    public static final String STREAM_FORMAT_NORMAL = "0";
    public static final String STREAM_FORMAT_HIGH = "1";
    public static final String STREAM_FORMAT_SUPER = "2";
    public static final String STREAM_FORMAT_SUPER2 = "3";
    public static final String STREAM_FORMAT_REAL = "4";
    public static final String STREAM_FORMAT_ALL = "0;1;2;3;4";
    public static final String STREAM_OS_ALL = "0;1";

    public static final String LETV_COOKIE = "-";
    public static final String PCP_CIBN_VALUE = "CIBN";
    public static final String PCP_WASU_VALUE = "wasu";
    public static final String PCP_CNTV_VALUE = "CNTV";
    public static final String TV_VERSION = "2.0";

    public static final String ENV_REF_LECHILD = "lechild";
    public static final String ENV_SRC_PGV = "pgv";
    public static final String ENV_OS_ANDROID = "Android";

    /**
     * 视频源类型
     */
    public static final String SUBJECT_TYPE_VIDEO = "0";
    /**
     * Subject type codes are not contiguous: "3" has no constant here, so a lookup over these
     * values finds no match for it.
     */
    public static final String SUBJECT_TYPE_ALBUM = "1";
    public static final String SUBJECT_TYPE_LIVE = "2";
    public static final String SUBJECT_TYPE_MUTI_ALBUM = "4";
    public static final String SUBJECT_TYPE_TIMELINE = "5";
    public static final String SUBJECT_TYPE_HOT_VIDEO = "6";
    public static final String SUBJECT_TYPE_SUPER_CINEMA = "7";


    public static final String PLAYER_ID = "playerId";
    public static final String STAR_ID = "starId";
    public static final String TEAM_ID = "teamId";
    public static final String WORLDCUP_NAME = "wordCupName";
    public static final String ISDETAIL = "isdetail";
    public static final String SEARCH_KEY_NAME = "keyword";
    public static final int MAX_RESULT_COUNT_FROM_SERVER = 500;
    /**
     * These sentinels are -1 for SPECIFIED_CATEGORY_ID_FOR_STAR and 0 for
     * SPECIFIED_DEFALUT_SEARCH_CATEGORY, both outside the positive category ids below.
     */
    public static final int SPECIFIED_CATEGORY_ID_FOR_STAR = -1;
    public static final int SPECIFIED_DEFALUT_SEARCH_CATEGORY = 0;

    /**
     * Not final: init assigns it from the directly_search_keyword string resource, so it is null
     * before the first init and takes the new language's text on each rerun.
     */
    public static String DERECTLY_SEARCH_CATEGORY_MARK;

    public static final String STAR_DETAIL_JUMP_ID = "star_sid";
    public static final String MUSIC_JUMP_DATA_LIST = "music_list";

    //球队
    public static final String SPORT_JUMP_CNAME = "cname";
    public static final String SPORT_JUMP_ENAME = "ename";
    public static final String SPORT_JUMP_LOGO = "sport_logo";
    public static final String SPORT_JUMP_GAMES_LIST = "game_list";
    /**
     * The sync values are 1 for PREWATCH_SYN, 2 for LIVING_SYN and 3 for REPLAY_SYN, so they are
     * not declared in value order.
     */
    public static final int LIVING_SYN = 2;
    public static final int PREWATCH_SYN = 1;
    public static final int REPLAY_SYN = 3;

    /**
     * 跳转的类型
     */
    public static final int DETAIL_JUMP_SYN = 1;
    /**
     * The jump types take the distinct values 1 through 9, so each of them can serve as its own
     * switch case label.
     */
    public static final int SEARCH_JUMP_SYN = 2;
    public static final int WORLDCUP_JUMP_SYN = 3;
    public static final int TEAM_JUMP_SYN = 4;
    public static final int SPORTSTAR＿JUMP_SYN = 5;
    public static final int SUPERSTAR＿JUMP_SYN = 6;
    public static final int TV_JUMP_SYN = 7;
    public static final int SPORTLIVE_JUMP_SYN = 8;
    public static final int MUSICLIVE_JUMP_SYN = 9;
    /**
     * 跳转的类型字段
     */
    public static final String LIVE_JUMP_TYPE_SYN = "live_jump_type_syn";
    /**
     * 跳转到大全页面标示
     */
    public static final String NORMAL_DETAIL_JUMP_TITLE = "detail_title";
    public static final String NORMAL_DETAIL_JUMP_ID = "detail_id";
    public static final String NORMAL_DETAIL_JUMP_SRC = "detail_src";
    public static final String NORMAL_DETAIL_JUMP_CATEGORY = "detail_category_id";
    /**
     * report key
     */
    public static final String REPORT_PRE_PAGE_ID = "report_pre_page_id_key";


    /**
     * 语音的相关常量
     */
    public static final String ACTION_LETV_VOICE_START = "com.letv.start.voice";
    public static final String ACTION_LETV_VOICE_STOP = "com.letv.stop.voice";

    public static final int STREAM_FAIL_STATE_START = 0;
    public static final int STREAM_FAIL_STATE_PLAYING = 1;


    /**
     * Category ids are neither contiguous nor declared in value order; gaps such as 18, 21 and 24
     * to 29 have no constant.
     */
    public static final int CATEGORY_ID_FILM = 1;
    public static final int CATEGORY_ID_HOTSPOT = 30;
    public static final int CATEGORY_ID_TV_SERIES = 2;
    public static final int CATEGORY_ID_ENTERTAINMENT = 3;
    public static final int CATEGORY_ID_SPORTS = 4;
    public static final int CATEGORY_ID_CARTOON = 5;
    public static final int CATEGORY_ID_INFOMATION = 6;
    public static final int CATEGORY_ID_ORIGINAL = 7;
    public static final int CATEGORY_ID_OTHER = 8;
    public static final int CATEGORY_ID_MUSIC = 9;
    public static final int CATEGORY_ID_FUNNY = 10;
    public static final int CATEGORY_ID_VARIETY = 11;
    public static final int CATEGORY_ID_SCIENCE_EDUCATION = 12;
    public static final int CATEGORY_ID_LIFE = 13;
    public static final int CATEGORY_ID_CAR = 14;
    public static final int CATEGORY_ID_TV_PROGRAM = 15;
    public static final int CATEGORY_ID_DOCUMENTARY = 16;
    public static final int CATEGORY_ID_OPEN_COURSE = 17;
    public static final int CATEGORY_ID_LETV_MAKE = 19;
    public static final int CATEGORY_ID_FASHION = 20;
    public static final int CATEGORY_ID_FINANCE = 22;
    public static final int CATEGORY_ID_TRAVEL = 23;
    public static final int CATEGORY_ID_FOLK_ART_FORMS = 32;
    public static final int CATEGORY_ID_CHINESE_OPERA = 33;
    public static final int CATEGORY_ID_PARENTING = 34;
    public static final int CATEGORY_ID_PET = 35;
    public static final int CATEGORY_ID_HEALTH = 38;
    public static final int CATEGORY_ID_SELF_CHANNEL = 101;
    public static final int CATEGORY_ID_TECHNOLOGY = 1020;
    public static final int CATEGORY_ID_PUBLIC_WELFARE = 1026;

    public static final int CATEGORY_ID_AD = 36;
    public static final int CATEGORY_ID_GAME = 104;
    /**
     * Written in hex, 0x10001 is 65537 and 0x10003 is 65539. With CATEGORY_ID_LIVE (0x10000) and
     * CATEGORY_ID_STAR (0x10002) they form a block far above the other category ids.
     */
    public static final int CATEGORY_ID_CAROUSEL_DESK = 0x10001;
    public static final int CATEGORY_ID_SPECIAL_TOPIC = 0x10003;
    /**
     * Live source types are strings while the live types below are ints, so each group must be
     * compared in its own type.
     */
    public static final String LIVE_SOURCE_TYPE_LETV_CAROUSEL_DESK = "5";
    public static final String LIVE_SOURCE_TYPE_LETV_CAROUSEL_DESK_NEW = "7";

    public static final String LIVE_SOURCE_TYPE_SATELLITE_TELEVISION = "2";
    /**
     * The live types cover 2 to 6 and are declared out of value order.
     */
    public static final int LIVE_TYPE_FOOTBALL_TEAM = 5;
    public static final int LIVE_TYPE_WORLD_CUP = 4;
    public static final int LIVE_TYPE_SPORTS_LIVE = 3;
    public static final int LIVE_TYPE_LIVE_BROADCAST = 2;
    public static final int LETV_PLATFORM_ID_FOR_LIVE = 1007;
    public static final int LIVE_TYPE_MUSIC_LIVE = 6;


    /**
     * 直播channel id
     */
    public static final int TV_LIVE_ID = 101;

    public static final String LIVE_TYPE_NAME_ENT = "ent";
    public static final String LIVE_TYPE_NAME_MUSIC = "music";
    public static final int CATEGORY_ID_LIVE = 0x10000;
    public static final int CATEGORY_ID_STAR = 0x10002;
    //教育
    public static final int CATEGORY_ID_EDUCATION = 1021;
    public static final String SUB_CATEGORY_LECHILD = "542015";

    /**
     * The parent ids 100 to 104 overlap other groups: APP_STORE_ID and CATEGORY_ID_GAME are both
     * 104.
     */
    public static final int HEAD_LINES_ID = 100;// 资讯父类
    public static final int GAME_CENTER_ID = 103;// 游戏中心父类
    public static final int DUO_LE_STORE_ID = 102;// 多乐商店父类
    public static final int APP_STORE_ID = 104;// 应用商店父类

    /**
     * 桌面小部件id号
     */
    public static final int DUO_LE_STORE_WIDGET_ID = 121;// 多乐商店小部件
    public static final int TV_LIVE_WIDGET_ID = 101;// 电视直播小部件
    public static final int HEAD_LINES_WIDGET_ID = 101;// 头条快讯小部件

    public static final int NORMAL_CHANNEL_WIDGET_ID = 110;

    //其他
    public static final int TV_P1 = 6;
    public static final int TV_P2 = 64;
    public static final int VERIFIED_PASS = 1;
    public static final int VERIFIED_FAIL = 0;
    //是否支持情侣模式
    public static final int SUPPORT_COUPLE = 1;

    public static final String STREAM_PLAY_PO = "stream_play_po";
    public static final String WEBVIEW_PLAY_PO = "webView_play_po";

    public static final String WORDCUP_AID = "-2014";

    public static final String VIDEO_SOUCE_SELECTED_SITENAME = "selected_sitename";
    public static final String VIDEO_SOUCE_SELECTED_SITE = "selected_site";
    public static final String VIDEO_SOUCE_SELECTED_AID = "selected_aid";


    //input-type
    public static final String INPUT_METHOD_LETTER = "letter";
    public static final String INPUT_METHOD_DIGIT = "digit";
    public static final String INPUT_METHOD_STROKE = "stroke";

    public static final String INPUT_TIPS_COMMON = "common";
    public static final String INPUT_TIPS_ENGLISH = "english";
    public static final String INPUT_TIPS_PINYIN = "pinyin";
    public static final String INPUT_TIPS_STROKE = "stroke";
    public static final String INPUT_TIPS_VOICE = "voice";

    /**
     * 搜索板块的地区、TV电影类型
     **/
    private static HashMap<String, String> mStarAreaMap;//地区
    private static HashMap<String, String> mTvFilmTypeMap;//TV电影


    /**
     * Creates new maps rather than clearing the old ones, so a map obtained from a getter before a
     * rerun keeps the previous language's entries.
     */
    public static void init() {
        DERECTLY_SEARCH_CATEGORY_MARK = ContextProvider.getApplicationContext().getString(R.string.directly_search_keyword);
        mStarAreaMap = new HashMap<String, String>();
        String[] starAreaKey = ContextProvider.getApplicationContext().getResources().getStringArray(R.array.star_area_key);
        String[] starAreaValue = ContextProvider.getApplicationContext().getResources().getStringArray(R.array.star_area_value);

        // Pairs keys with values by index and drops any key past the end of the value array; for
        // example, 5 keys and 4 values give 4 entries. A repeated key keeps its later value.
        for (int i = 0; i < starAreaKey.length; i++) {
            if (i < starAreaValue.length) {
                mStarAreaMap.put(starAreaKey[i], starAreaValue[i]);
            }
        }

        mTvFilmTypeMap = new HashMap<String, String>();
        String[] filmTvTypeKey = ContextProvider.getApplicationContext().getResources().getStringArray(R.array.film_tv_type_key);
        String[] filmTvTypeValue = ContextProvider.getApplicationContext().getResources().getStringArray(R.array.film_tv_type_value);
        // Pairs film/TV type keys with values by index; a repeated key keeps its later value.
        for (int i = 0; i < filmTvTypeKey.length; i++) {
            mTvFilmTypeMap.put(filmTvTypeKey[i], filmTvTypeValue[i]);
        }
    }

    /**
     * Returns the stored map itself, not a copy, so a change made by one caller is seen by all
     * others until the next init.
     */
    public static HashMap<String, String> getStarAreaMap() {
        return mStarAreaMap;
    }

    public static HashMap<String, String> getTvFilmTypeMap() {
        return mTvFilmTypeMap;
    }

    /**
     * DATA_TYPE_GUESS_YOU_LIKE and DATA_TYPE_LIVE are negative, the other data types are 1 to 4,
     * and DATA_TYPE_TV_LIVE is 6, so 5 has no constant.
     */
    public static final int DATA_TYPE_GUESS_YOU_LIKE = -1;
    public static final int DATA_TYPE_LIVE = -2;
    public static final int DATA_TYPE_TV_LIVE = 6;

    public static final int DATA_TYPE_ALBUM = 1;
    public static final int DATA_TYPE_SINGLE_VIDEO = 2;
    public static final int DATA_TYPE_STAR = 3;
    public static final int DATA_TYPE_SPECIAL_TOPIC = 4;

    public static final int STAR_TYPE_NORMAL = 1;
    public static final int STAR_TYPE_FOOTBALL_PLAYER = 2;

    /**
     * Read from shared preferences on every call with an empty string passed as the fallback, so
     * nothing is cached here.
     */
    public static String getProvinceId() {
        return SharedPreferencesManager.getString("location_province_id", "");
    }

    public static String getDistinctId() {
        return SharedPreferencesManager.getString("location_distinct_id", "");
    }
}
