/*
 * Groups the string constants used as report parameter values into four nested holder classes:
 * From for entry-point codes, Module for the page or section a report comes from, ClickArea for
 * the control the user acted on, and ActionCode for a playback-type code. The classes hold no
 * state and no methods, and callers read the constants directly. Each value is the literal text
 * put into a report, so changing one changes what is sent. Some ClickArea constants share a value
 * with another constant, and those pairs produce identical reports.
 */
package com.letv.search.report.params;

/**
 * Final and without fields of its own, it serves only as a namespace, so callers write
 * ParamValue.Module.HOME_PAGE and similar.
 */
public final class ParamValue {

    /**
     * Codes for the entry point that opened search. The three values differ only in the number
     * after tv_, so a new entry point needs a number not already used here.
     */
    public static final class From{
        public static final String LETVUI_DESKTOP_SEARCH = "tv_03";//从桌面搜索点击入口统计为tv_03
        public static final String LENET_TV = "tv_02";//乐视tv上搜索结果页[电视专享]统计为tv_02
        public static final String TV_LESO = "tv_01";//TV 乐搜中涉及到乐搜应用打开的地方，from参数统一填充成tv_01
    }

    /**
     * Names of the screen or section a report comes from. Every value here is its constant name in
     * lower case, so a new entry should follow the same pattern. Blank lines split the constants
     * into groups: home-page names, the suggestion list, the search-result page and what hangs off
     * it, and a trailing pair of service names.
     */
    public static final class Module{
        public static final String HOME_PAGE = "home_page";
        public static final String HP_SETTING = "hp_setting";
        public static final String SEARCH_HOME_PAGE = "search_home_page";
        public static final String SEARCH_HISTORY = "search_history";
        public static final String HOT_RECOMMEND = "hot_recommend";
        public static final String TODAY_FOCUS = "today_focus";
        public static final String HOT_SEARCH_WORDS = "hot_search_words";
        public static final String WALL_PAPER = "wall_paper";

        public static final String SUGGEST_LIST = "suggest_list";

        public static final String SEARCH_RST_PAGE = "search_rst_page";
        public static final String FILM_LIST = "film_list";//影片页统计为film_list
        public static final String TELEPLAY_LIST = "teleplay_list";//连续剧统计为teleplay_list
        public static final String VARIETY_LIST = "variety_list";//综艺项目统计为variety_list
        public static final String ANIMATION_LIST = "animation_list";//动画统计为animation_list
        public static final String CHANNEL_LIST = "channel_list";//频道统计为channel_list
        public static final String CINEMA_MOVIE = "cinema_movie";//电影院
        public static final String SRST_SETTING = "srst_setting";
        public static final String CHANNEL_DETAIL = "channel_detail";//频道详情页统计为channel_detail
        public static final String DETAIL_PAGE = "detail_page";//详情页统计为detail_page
        public static final String MORE_RST_RELATED = "more_rst_related";//更多相关项目统计为more_rst_related
        public static final String COMMON_USE = "common_use";//常用应用统计为common_use
        /**
         * Distinct from HOT_SEARCH_WORDS: the values hot_search and hot_search_words differ, so
         * the two are reported as separate modules.
         */
        public static final String HOT_SEARCH = "hot_search";
        public static final String WEATHER = "weather";
        public static final String GUESS_LIKES = "guess_likes";
        public static final String PANO_ASSISTANT = "pano_assistant";
        public static final String CONTACT_LIST = "contact_list";
        public static final String FILTER_PAGE = "filter_page";//筛选页
        public static final String CATEGORY_SEARCH = "category_search";//分类搜索
        public static final String MY_VIDEO = "my_video";//星空版--个人中心--我看过
        public static final String MY_AUDIO = "my_audio";//星空版--个人中心--我听过

        /**
         * LOCAL_SERVICE and WEIBO form their own trailing group, as plain strings like the rest.
         */
        public static final String LOCAL_SERVICE = "local_service";
        public static final String WEIBO = "weibo";
    }

    /**
     * Names of the control or region the user acted on. Each value is the lower-cased constant
     * name except VOICE_BOX, MUTIPLE_SCREEN_BTN, EPISODES_BTN and WEBSITE_BTN. Values are not all
     * unique: VOICE_BOX and PLAY_BUTTON both hold play_button, EPISODES_BUTTON and EPISODES_BTN
     * both hold episodes_button, and WEBSITE_BUTTON and WEBSITE_BTN both hold website_button.
     */
    public static final class ClickArea{
        /**
         * Its value is play_button, the same text as PLAY_BUTTON, so by this value alone a report
         * using it cannot be told apart from one using PLAY_BUTTON.
         */
        public static final String VOICE_BOX = "play_button";//语音界面语音识别
        public static final String SEARCH_BOX = "search_box";//搜索框统计为search_box
        public static final String CLOSE_BUTTON = "close_button";//关闭搜索统计为close_button
        public static final String CLEAR_BUTTON = "clear_button";
        public static final String CHANGE_BUTTON = "change_button";
        public static final String BACK_BUTTON = "back_button";//返回按钮统计为back_button
        public static final String CLEARSEARCHBOX_BUTTON = "clearsearchbox_button";//清空搜索框按钮统计为clearsearchbox_button
        public static final String SEARCH_BUTTON = "search_button";//搜索按钮统计为search_button
        public static final String VOICE_BUTTON_BOX = "voice_button_box";//语音识别框统计为voice_button_box
        public static final String VOICE_BUTTON_SUSPENSION = "voice_button_suspension";//语音识别悬浮图标统计为voice_button_suspension
        public static final String HOTEL = "hotel";//酒店统计为hotel
        public static final String FOOD = "food";//美食统计为food
        public static final String TRAVEL = "travel";//旅游统计为travel
        public static final String LIVING_BUTTON = "living_button";//生活服务按钮统计为living_button
        public static final String NAVIGATION_BUTTON = "navigation_button";//导航按钮统计为navigation_button
        public static final String TICKET_BUTTON = "ticket_button";//购票按钮统计为ticket_button
        public static final String ENTERTAINMENT = "entertainment";//关于娱乐统计为entertainment
        public static final String SORT_TYPE = "sort_type";//类型项目统计为sort_type
        public static final String COVER = "cover";//封面统计为cover
        public static final String TEXT = "text";//文字区域统计为text
        public static final String BY_SEARCH = "by_search";//通过搜索统计为by_search
        public static final String RECENT_RELEASE_MOVIE = "recent_release_movie";//近期上映电影统计为recent_release_movie
        public static final String FILTER_BUTTON = "filter_button";//筛选按钮统计为filter_button
        public static final String FOLD_BUTTON = "fold_button";//收起按钮统计为fold_button
        public static final String UP_MORE_BUTTON = "up_more_button";//更多按钮统计为up_more_button
        public static final String NEXT_PAGE = "next_page";
        public static final String POSTER_SEARCH = "poster_search";
        /**
         * The five RANKING_ values all start with ranking_. They are separate from the SORT_
         * values below, which start with sort_.
         */
        public static final String RANKING_COMPREHENSIVE = "ranking_comprehensive";
        public static final String RANKING_MOSTPLAYED = "ranking_mostplayed";
        public static final String RANKING_LATESTRELEASE = "ranking_latestrelease";
        public static final String RANKING_PRICE = "ranking_price";
        public static final String RANKING_COMMENT = "ranking_comment";
        public static final String FOCUS_BUTTON = "focus_button";
        public static final String MORE_BUTTON = "more_button";
        public static final String SORT_RANKING = "sort_ranking";
        public static final String SORT_RELEASETIME = "sort_releasetime";
        public static final String SORT_DURATION_RANGE = "sort_duration_range";
        public static final String BLANK = "blank";
        public static final String SEARCH_MORE_BUTTON = "search_more_button";
        public static final String CAB_BUTTON = "cab_button";
        public static final String DIRECT_BUTTON = "direct_button";
        public static final String LEFT_RIGHT_SLIDE = "left_right_slide";
        public static final String LEFT_RIGHT_PROGRAM = "left_right_program";
        public static final String SEARCH_CONDITION = "search_condition";

        /**
         * SETTING_BUTTON is the bare name, and the others add a suffix such as _more, _hp, _srst
         * or _notinterest. The _hp and _srst suffixes echo the Module names HP_SETTING and
         * SRST_SETTING.
         */
        public static final String SETTING_BUTTON = "setting_button";
        public static final String WEBSITE_BUTTON = "website_button";
        public static final String SETTING_BUTTON_MORE = "setting_button_more";
        public static final String SETTING_BUTTON_HP = "setting_button_hp";
        public static final String SETTING_BUTTON_SRST = "setting_button_srst";
        public static final String SETTING_BUTTON_NOTINTEREST = "setting_button_notinterest";

        /**
         * From here the values cover player, detail-page, contact and app-download controls, as
         * the trailing comments show.
         */
        public static final String MUTIPLE_SCREEN_BTN = "mutiple_screen_button"; //多屏互动观看
        public static final String CLOSE_PLAY_BUTTON = "close_play_button"; //关闭播放窗口
        public static final String PAUSE_BUTTON = "pause_button"; //暂停播放
        public static final String SPEED_BUTTON = "speed_button"; //播放进度调节
        public static final String CONTINUE_PLAY_BUTTON = "continue_play_button"; //继续播放
        public static final String ROLLBACK_BUTTON = "rollback_button"; //回退按键点击统计为rollback_button
        public static final String ALLWORKS_BUTTON = "allworks_button"; //所有作品统计为allworks_button
        public static final String PREVIEW_BUTTON = "preview_button"; //试看按钮点击统计为preview_button
        public static final String EPISODES_BUTTON = "episodes_button"; //选集按钮统计为episodes_button
        public static final String EPISODES_TAB = "episodes_tab";
        public static final String WEBSITE_BUTTON_MORE = "website_button_more"; //所有来源页方法按钮统计为website_button_more
        public static final String PLAY_BUTTON = "play_button"; //播放区域统计为play_button
        public static final String DOWNLOAD_BUTTON = "download_button"; //下载按钮点击统计为download_button
        public static final String RECORD_BUTTON = "record_button";
        public static final String DETAIL_TAB = "detail_tab"; //详情统计为detail_tab
        public static final String ALLEPISODES_BUTTON = "allepisodes_button"; //所有剧集统计为allepisodes_button
        /**
         * Adds _tab to ALLEPISODES_BUTTON, the same pattern as EPISODES_TAB beside
         * EPISODES_BUTTON, so each pair gives two separate values.
         */
        public static final String ALLEPISODES_BUTTON_TAB = "allepisodes_button_tab";
        /**
         * Alias of EPISODES_BUTTON. Both hold episodes_button, so either constant yields the same
         * report.
         */
        public static final String EPISODES_BTN = "episodes_button"; //选集按钮统计为episodes_button
        /**
         * Alias of WEBSITE_BUTTON, with the same value website_button.
         */
        public static final String WEBSITE_BTN = "website_button"; //来源及其按钮统计为website_button
        public static final String TAB_TEXT = "tab_text"; //tab文字统计为tab_text
        public static final String PHONE_DETAIL_BUTTON = "phone_detail_button"; //详情按钮统计为phone_detail_button
        public static final String PHONE_SEND_BUTTON = "phone_send_button"; //发送按钮统计为phone_send_button
        public static final String PHONE_CALL_BUTTON = "phone_call_button"; //拨打按钮统计为phone_call_button
        public static final String CONTINUE_BUTTON = "continue_button"; //继续统计为continue_button
        public static final String CANCEL_BUTTON = "cancel_button"; //取消按钮统计为cancel_button
        public static final String CONFIRM_BUTTON = "confirm_button"; //确定按钮统计为confirm_button
        public static final String LIVE_MORE_BUTTON = "live_more_button"; //更多按钮统计为live_more_button
        /**
         * Three back values exist, BACK_BUTTON, PHYSICAL_BACK_BUTTON and LIVE_BACK_BUTTON, and
         * each is a distinct string.
         */
        public static final String PHYSICAL_BACK_BUTTON = "physical_back_button"; //实体返回按钮统计为physical_back_button
        public static final String LIVE_BACK_BUTTON = "live_back_button"; //返回按钮统计为live_back_button
        public static final String CONTACT_LIST_CANCEL = "contact_list_cancel";
        public static final String CONTACT_LIST_CONTACT = "contact_list_contact";
        public static final String RELATED_TAB = "related_tab";
        public static final String ITEM_CLEAR_BUTTON = "item_clear_button";
        /**
         * The APP_ constants share the app_ prefix and each ends in _button, one for each action
         * listed in the trailing comments.
         */
        public static final String APP_OPEN_BUTTON = "app_open_button"; //打开按钮
        public static final String APP_INSTALL_BUTTON = "app_install_button"; //下载按钮
        public static final String APP_CONTINUE_BUTTON = "app_continue_button"; //继续按钮
        public static final String APP_UPDATE_BUTTON = "app_update_button"; //更新按钮
        public static final String APP_STOP_BUTTON = "app_stop_button"; //暂停按钮
        public static final String ADD_WEATHER = "add_weather";
        public static final String CITY_MANAGEMENT = "city_management";
    }

    /**
     * Playback-type codes kept as strings, not numbers. ACTION_CODE_0 is the text 0, and so on up
     * to ACTION_CODE_6, each matching the digit in its own name.
     */
    public static final class ActionCode {
        public static final String ACTION_CODE_0 = "0";//详情页播放
        public static final String ACTION_CODE_1 = "1";//网页播放
        public static final String ACTION_CODE_2 = "2";//删除页播放云播放
        public static final String ACTION_CODE_3 = "3";//删除页播放预览
        public static final String ACTION_CODE_4 = "4";//删除页播放蓝光播放
        public static final String ACTION_CODE_5 = "5";//内应用播放
        public static final String ACTION_CODE_6 = "6";//图标快捷播放
    }
}
