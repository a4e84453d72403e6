/*
 * Holds the key string module and the string values reported under it, each naming a page, list or
 * section. MODULE has the same text as ParamName.MODULE. The values are all lowercase words joined
 * by underscores. As compile-time constants they are copied into callers, so a renamed value needs
 * those callers rebuilt.
 */
package com.letv.search.report.params;

public class Module {
    /*          板块标识          */
    public static final String MODULE = "module";
    public static final String SEARCH_HISTORY = "search_history";
    public static final String HOT_SEARCH = "hot_search";
    public static final String HOT_RECOMMEND = "hot_recommend";
    public static final String GUESS_LIKES = "guess_likes";
    public static final String COMMON_USE = "common_use";
    public static final String WEATHER = "weather";
    public static final String TODAY_FOCUS = "today_focus";
    public static final String WALL_PAPER = "wall_paper";
    public static final String SUGGEST_LIST = "suggest_list";

    public static final String DETAIL_PAGE = "detail_page";
    public static final String HOT_SEARCH_WORDS = "hot_search_words";
    public static final String MORE_RST_RELATED = "more_rst_related";
    /**
     * Same text as ParamName.SETTING_MODULE, so this string appears both as a value here and as a
     * key there.
     */
    public static final String SETTING_MODULE="setting_module";
    public static final String SRST_SETTING="srst_setting";
    public static final String PANO_ASSISTANT="pano_assistant";
    public static final String SEARCH_RST_PAGE = "search_rst_page";
    public static final String HP_SETTING = "hp_setting";
    public static final String SEARCH_HOME_PAGE = "search_home_page";
    /**
     * TO_MODULE and SRC_MODULE also repeat ParamName key strings with identical text, so they
     * double as parameter names rather than naming a single module.
     */
    public final static String TO_MODULE = "to_module";
    public final static String SRC_MODULE = "src_module";
    public final static String ANOMALIES_PAGE = "anomalies_page";
    public final static String UPGRADE_PAGE = "upgrade_page";
    //用户中心
    public final static String HOME_PAGE = "home_page";
    public final static String MY_VIDEO = "my_video";
    public final static String MY_AUDIO = "my_audio";
    //全网搜
    public final static String CINEMA_MOVIE = "cinema_movie";
    public final static String FILTER_PAGE = "filter_page";
    public final static String CHANNEL_LIST = "channel_list";
    public final static String CHANNEL_DETAIL = "channel_detail";
    public final static String TELEPLAY_LIST = "teleplay_list";
    public final static String VARIETY_LIST = "variety_list";
    public final static String FILM_LIST = "film_list";
    public final static String ANIMATION_LIST = "animation_list";
    public final static String WEIBO = "weibo";
    public final static String CATEGORY_SEARCH = "category_search";
    //联系人列表
    public final static String CONTACT_LIST = "contact_list";
    //地点列表
    public final static String LOCAL_SERVICE = "local_service";
}
