/*
 * String codes for search and page-view reporting: access-point values (AP_*), click action codes
 * (ACODE_*) and page or section IDs (ID_*). IDs form a hierarchy written into the strings. A
 * section appends "_n" to its page ID, and a sub-section appends another "_n", so "6640005_3_1"
 * sits under "6640005_3", which sits under "6640005". Every value is a literal rather than built
 * from its parent, so renumbering a parent does not move its children. Being Strings, the codes
 * keep leading zeros, as in "02010100", and must be compared with equals.
 */
package com.letv.leso.common.report;

public class ReportConstants {

    /**
     * Access-point codes are the single-character strings "1" to "6", one per entry kind.
     */
    public static final String AP_LIVE = "1";
    public static final String AP_PLAY = "2";
    public static final String AP_APP = "3";
    public static final String AP_LETV_LIVE = "4";
    public static final String AP_SPECIAL_TOPIC = "5";
    public static final String AP_TV_STATION = "6";

    // 点击
    public static final String ACODE_CLICK = "0";
    /**
     * These click codes are separate literal values from ACODE_CLICK, not derived from "0".
     */
    public static final String ACODE_CLICK__REC = "17";
    public static final String ACODE_CLICK__SEARCH = "35";

    /**
     * Unlike the numeric codes around it, this value is a readable token.
     */
    public static final String MAIN_AREA_REC = "main_area_rec";

    // 搜索输入框Suggest
    public static final String AP_SEARCH_HOT_EDITTEXT = "02010100";
    //首页
    public static final String ID_MAIN_PAGE = "6640001";
    //搜索页
    public static final String ID_SEARCH_INPUT = "6640002";
    //小v建议
    public static final String ID_SUGGEST = "6640003";
    //搜索结果页
    public static final String ID_SEARCH_ALL = "6640004";
    //推荐页
    public static final String ID_NEW_FILM = "6640005_1";
    /**
     * Recommend-page sections extend ID_NEW_FILM's parent "6640005" with suffixes, and third-level
     * entries add one more segment under their section.
     */
    public static final String ID_HOT_TV = "6640005_2";
    /**
     * Parent of the three ranking IDs below. Each child repeats "6640005_3" literally, so changing
     * this value alone leaves them under the old prefix.
     */
    public static final String ID_RANKING_FILE = "6640005_3";
    public static final String ID_RANKING_TV = "6640005_3_1";//电视剧
    public static final String ID_RANKING_CARTOON = "6640005_3_2";//动漫
    public static final String ID_RANKING_VARIETY = "6640005_3_3";//综艺
    public static final String ID_TV_STATION = "6640005_4";
    public static final String ID_CHILD_PAGE = "6640005_5";
    public static final String ID_SQUARE_DANCE = "6640005_6";
    public static final String ID_SQUARE_DANCE_TEACH = "6640005_6_1";//舞蹈教学
    public static final String ID_CHILD_SONG = "6640005_7";
    public static final String ID_TELL_STORY = "6640005_7_1";//讲故事
    public static final String ID_TODAY_HOT = "6640005_8";//今日热点
    public static final String ID_KOREAN_DRAMAS = "6640005_9";//韩剧
    public static final String ID_KOREAN_HOT = "6640005_9_1";//热门韩剧
    public static final String ID_AMERICAN_TV = "6640005_10";//美国剧
    public static final String ID_AMEARCAN_HOT = "6640005_10_1";//热门美剧
    public static final String ID_COMEDY = "6640005_11";//喜剧
    public static final String ID_COMEDY_HOT = "6640005_11_1";//热门喜剧
    public static final String ID_CROSS_TALK = "6640005_12";//相声小品
    public static final String ID_GUESS_LIKE = "6640005_13";//猜你喜欢
    public static final String ID_GAME_CENTER = "6640005_15";//游戏中心
    public static final String ID_APP_STORE = "6640005_16";//应用商店
    /**
     * Equals the shared "6640005_" prefix of the recommend-page sections without a section number.
     * Appending "8" gives "6640005_8", the value of ID_TODAY_HOT.
     */
    public static final String ID_HOT_CHANNEL_PRE = "6640005_";

    //播放页
    public static final String ID_PLAY_ON_DEMAND = "6640007";//点播
    /**
     * The two play-page IDs are separate top-level codes, not suffixes of each other or of another
     * page.
     */
    public static final String ID_PLAY_SPORT_LIVE = "6640008";//体育直播


    //更新页
    public static final String ID_UPDATE_PAGE = "6640009";

    //欢迎页
    public static final String ID_WELCOME_PAGE = "6640010";
    /************** 搜索结果页 *****************/
    // 明星
    public static final String ID_SEARCH_STAR = "6640004_1";
    /**
     * Search-result category IDs extend ID_SEARCH_ALL "6640004" with a contiguous run from "_1" to
     * "_35". This one has no label and sits at "_2".
     */
    public static final String ID_SEARCH_FILM = "6640004_2";
    // 剧集
    public static final String ID_SEARCH_TV_SERIES = "6640004_3";
    // 育儿
    public static final String ID_SEARCH_PARENTING = "6640004_4";
    // 动漫
    public static final String ID_SEARCH_CARTOON = "6640004_5";
    // 综艺
    public static final String ID_SEARCH_VARIETY = "6640004_6";
    // 体育
    public static final String ID_SEARCH_SPORTS = "6640004_7";
    // 娱乐
    public static final String ID_SEARCH_ENTERTAINMENT = "6640004_8";
    // 音乐
    public static final String ID_SEARCH_MUSIC = "6640004_9";
    // 热点
    public static final String ID_SEARCH_HOTSPOT = "6640004_10";
    // 时尚
    public static final String ID_SEARCH_FASHION = "6640004_11";
    // 纪实
    public static final String ID_SEARCH_DOCUMENTARY = "6640004_12";
    // 汽车
    public static final String ID_SEARCH_CAR = "6640004_13";
    // 理财
    public static final String ID_SEARCH_FINANCE = "6640004_14";
    // 旅游
    public static final String ID_SEARCH_TRAVEL = "6640004_15";
    // 无结果
    public static final String ID_SEARCH_NO_RESULT = "6640004_16";
    // 教育
    public static final String ID_SEARCH_EDUCATION = "6640004_17";
    // 直播
    public static final String ID_SEARCH_TV_LIVE = "6640004_18";
    // 资讯
    public static final String ID_SEARCH_INFOMATION = "6640004_19";
    // 原创
    public static final String ID_SEARCH_ORIGINAL = "6640004_20";
    // 其他
    public static final String ID_SEARCH_OTHER = "6640004_21";
    // 搞笑
    public static final String ID_SEARCH_FUNNY = "6640004_22";
    // 科教
    public static final String ID_SEARCH_SCIENCE_EDUCATION = "6640004_23";
    // 生活
    public static final String ID_SEARCH_LIFE = "6640004_24";
    // 公开课
    public static final String ID_SEARCH_OPEN_COURSES = "6640004_25";
    // 乐视制作
    public static final String ID_SEARCH_LETV_MAKE = "6640004_26";
    // 民间艺术
    public static final String ID_SEARCH_FOLK_ART_FORMS= "6640004_27";
    // 戏曲
    public static final String ID_SEARCH_CHINESE_OPERA = "6640004_28";
    // 宠物
    public static final String ID_SEARCH_PET = "6640004_29";
    // 广告
    public static final String ID_SEARCH_AD = "6640004_30";
    // 健康
    public static final String ID_SEARCH_HEALTH = "6640004_31";
    // 自频道
    public static final String ID_SEARCH_SELF_CHANNEL = "6640004_32";
    // 游戏
    public static final String ID_SEARCH_GAME = "6640004_33";
    // 科技
    public static final String ID_SEARCH_TECHNOLOGY = "6640004_34";
    // 公益
    public static final String ID_SEARCH_PUBLIC_WELFARE = "6640004_35";


    /*************** 详情页  *****************/
    public  static final  String ID_DETAIL_DETAIL = "6640006";
    /**
     * Detail-page IDs extend ID_DETAIL_DETAIL "6640006" but are declared out of numeric order (_5,
     * _4, _3, _1, _2, _6, _9, _7, _8, then _10 to _12). Check the values themselves before adding
     * one, so a suffix is not reused.
     */
    public static final  String ID_DETAIL_MULTI_SCREEN = "6640006_5";
    public static final  String ID_DETAIL_TIDBITS = "6640006_4";
    public static final  String ID_DETAIL_ANTHOLOGY = "6640006_3";
    public static final  String ID_DETAIL_ACTORS = "6640006_1";
    public static final  String ID_DETAIL_RELATE = "6640006_2";
    public static final  String ID_DETAIL_SELECT_SOURCE = "6640006_6";
    public static final  String ID_DETAIL_MORE_CONTENT = "6640006_9";
    public static final String ID_DETAIL_SEARCH_VIDEO = "6640006_7";
    public static final String ID_DETAIL_STAR_DETAIL = "6640006_8";
    public static final String ID_DETAIL_SPORT = "6640006_10";
    public static final String ID_DETAIL_PLAYER = "6640006_11";
    public static final String ID_DETAIL_SEGMENT = "6640006_12";

    /****************** 乐视儿童*********************/
    public static final  String ID_LECHILD_PLAY_PAGE = "6640012";

}
