/*
 * Holds the string values reported under the click_area key, one constant per screen element named
 * by the constant. They cover the search box, result ranking and sorting, voice buttons, detail
 * tabs, contact and phone actions, local services, settings, playback and app controls. Callers
 * pair CLICK_AREA as the key with one of the other constants as the value. Each value is a
 * compile-time constant, so Java copies it into calling classes, and a changed value takes effect
 * only after those callers are recompiled.
 */
package com.letv.search.report.params;

public class ClickArea {
    /*          点击位置         */
    public static final String CLICK_AREA = "click_area";
    public static final String SEARCH_BOX = "search_box";
    public static final String BLANK = "blank";
    public static final String CANCEL_BUTTON = "cancel_button";
    public static final String BACK_BUTTON = "back_button";
    public static final String SEARCH_BUTTON = "search_button";
    public static final String ITEM_CLEAR_BUTTON="item_clear_button";
    /**
     * CLEAR_BUTTON, ITEM_CLEAR_BUTTON above and CLEARSEARCHBOX_BUTTON below are three separate
     * values; picking the wrong one files the click under a different area.
     */
    public static final String CLEAR_BUTTON = "clear_button";
    public static final String NAVIGATION_BUTTON = "navigation_button";
    /**
     * The five ranking_ values share one prefix and differ only in the part after it; keeping that
     * prefix on any new one keeps the family searchable together.
     */
    public static final String RANKING_COMPREHENSIVE="ranking_comprehensive";
    public static final String RANKING_COMMENT="ranking_comment";
    public static final String RANKING_LATESTRELEASE="ranking_latestrelease";
    public static final String RANKING_MOSTPLAYED="ranking_mostplayed";
    public static final String RANKING_PRICE="ranking_price";
    public static final String VOICE_BUTTON_BOX = "voice_button_box";
    public static final String VOICE_SEARCH_BUTTON = "voice_search_button";
    /**
     * Its value is play_button, the same string as PLAY_BUTTON, so a report carrying play_button
     * does not show which of the two constants produced it.
     */
    public static final String VOICE_BOX = "play_button";
    public static final String CLEARSEARCHBOX_BUTTON = "clearsearchbox_button";
    public static final String CHANGE_BUTTON = "change_button";
    public static final String DETAIL_TAB = "detail_tab";
    public static final String POSTER_SEARCH="poster_search";
    public static final String COVER="cover";
    public static final String TAB_TEXT = "tab_text";
    public static final String VOICE_BUTTON_SUSPENSION = "voice_button_suspension";
    public static final String MORE_SCREEN = "more_screen";
    public static final String SOURCE_LIST = "source_list";
    public static final String SEARCH_CONDITION = "search_condition";
    public static final String LEFT_RIGHT_SLIDE="left_right_slide";
    public static final String UP_MORE_BUTTON="up_more_button";
    public static final String FILTER_BUTTON="filter_button";
    public static final String RELATED_TAB="related_tab";
    public static final String EPISODES_TAB="episodes_tab";
    public static final String EPISODES_BUTTON="episodes_button";
    /**
     * The contact_list_ prefix matches the value of Module.CONTACT_LIST, and the phone_ values
     * below follow the same naming, with one prefix per screen.
     */
    public static final String CONTACT_LIST_CANCEL="contact_list_cancel";
    public static final String CONTACT_LIST_CONTACT="contact_list_contact";
    public static final String PHONE_DETAIL_BUTTON="phone_detail_button";
    public static final String PHONE_CALL_BUTTON="phone_call_button";
    public static final String PHONE_SEND_BUTTON="phone_send_button";
    public static final String BY_SEARCH="by_search";
    public static final String ENTERTAINMENT="entertainment";
    public static final String RECENT_RELEASE_MOVIE="recent_release_movie";
    public static final String TICKET_BUTTON="ticket_button";
    public static final String CITY_MANAGEMENT="city_management";
    public static final String FOOD="food";
    public static final String HOTEL="hotel";
    public static final String TRAVEL="travel";
    public static final String NETWORK_BUTTON="network_button";
    public static final String ADD_WEATHER="add_weather";
    public static final String SETTING_BUTTON_HP="setting_button_hp";
    public static final String TEXT="text";
    public static final String SEARCH_MORE_BUTTON = "search_more_button";
    public static final String FOCUS_BUTTON = "focus_button";
    public static final String DOWNLOAD_BUTTON = "download_button";
    public static final String MORE_BUTTON = "more_button";
    public static final String CONFIRM_BUTTON = "confirm_button";
    public static final String LEFT_RIGHT_PROGRAM = "left_right_program";
    public static final String ALLEPISODES_BUTTON = "allepisodes_button";
    public static final String ALLEPISODES_BUTTON_TAB = "allepisodes_button_tab";
    public static final String ALLWORKS_BUTTON = "allworks_button";
    public static final String DIRECT_BUTTON = "direct_button";
    public static final String EXPERIENCE_BUTTON = "experience_button";
    public static final String RECORD_BUTTON="record_button";
    public static final String LIVE_BACK_BUTTON = "live_back_button";
    public static final String LIVE_MORE_BUTTON = "live_more_button";
    /**
     * These three are declared public final static instead of public static final; modifier order
     * has no effect in Java, so they behave like the rest.
     */
    public final static String SETTING_BUTTON = "setting_button";
    public final static String SETTING_BUTTON_NOTINTEREST = "setting_button_notinterest";
    public final static String SETTING_BUTTON_SRST = "setting_button_srst";
    public static final String SETTING_BUTTON_MORE = "setting_button_more";
    public static final String WEBSITE_BUTTON = "website_button";
    public static final String WEBSITE_BUTTON_MORE = "website_button_more";
    public static final String SPEED_BUTTON="speed_button";
    public static final String PLAY_BUTTON="play_button";
    public static final String PAUSE_BUTTON="pause_button";
    public static final String PREVIEW_BUTTON="preview_button";
    /**
     * The sort_ values are split: SORT_TYPE sits here and the other three follow LIVING_BUTTON.
     * Search the whole class for the prefix before adding one, so the same value is not declared
     * twice.
     */
    public static final String SORT_TYPE="sort_type";
    public static final String CONTINUE_BUTTON="continue_button";
    public static final String RETRY_BUTTON="retry_button";
    public static final String CAB_BUTTON="cab_button";
    public static final String ROLLBACK_BUTTON = "rollback_button";
    public static final String LIVING_BUTTON="living_button";
    public static final String SORT_DURATION_RANGE="sort_duration_range";
    public static final String SORT_RELEASETIME="sort_releasetime";
    public static final String SORT_RANKING="sort_ranking";
    public static final String CLOSE_BUTTON = "close_button";
    public static final String FOLD_BUTTON = "fold_button";
    /**
     * The five app_ values cover install, open, continue, stop and update, and each is a distinct
     * string.
     */
    public static final String APP_INSTALL_BUTTON = "app_install_button";
    public static final String APP_OPEN_BUTTON = "app_open_button";
    public static final String APP_CONTINUE_BUTTON = "app_continue_button";
    public static final String APP_STOP_BUTTON = "app_stop_button";
    public static final String APP_UPDATE_BUTTON = "app_update_button";
    public static final String CLOSE_PLAY_BUTTON="close_play_button";
    public static final String CONTINUE_PLAY_BUTTON="continue_play_button";
    public static final String NEXT_PAGE="next_page";
    /**
     * Distinct from BACK_BUTTON's back_button, so the two back controls stay separate in reports.
     */
    public static final String PHYSICAL_BACK_BUTTON="physical_back_button";
}
