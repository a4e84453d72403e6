package com.letv.letvsearch;

/**
 * String ids that the oldest search's classes name (fields are {@link R} values).
 */
public final class SearchStrings {
	/** the label of a type's first value, which stands for all of them */
	public static final int allTypesLabel = R.string.all;
	/** the toast when the page opens or stays without a network */
	public static final int networkUnavailable = R.string.search_network_unavailable;

	/** the "all" type, the hot search's first page */
	public static final int all = R.string.all;
	/** the navigation's last tab: the stars, which the server's types don't list */
	public static final int navExtraTab = R.string.superstar;
	/** after a sport's name, the sport page's heading */
	public static final int sportTitleSuffix = R.string.search_sport_title_suffix;
	/** the star's albums page when the search finds none */
	public static final int starNoAlbum = R.string.search_star_no_album;
	/** the world cup page: after the cup's name, and the toasts when a match's video starts or has none */
	public static final int wordCupTitleSuffix = R.string.search_word_cup_title_suffix;
	public static final int wordCupPlayTip = R.string.search_word_cup_play_tip;
	public static final int wordCupPlayError = R.string.search_word_cup_play_error;
	/** a TV channel's page: the day's last programme ends at this time; a programme's states */
	public static final int tvDayEndTime = R.string.search_tv_day_end_time;
	public static final int tvStateNow = R.string.search_tv_state_now;
	public static final int tvStateFuture = R.string.search_tv_state_future;
	public static final int tvStatePast = R.string.search_tv_state_past;

	/** the search, hot-search and local-search pages */
	public static final int app_already_running = R.string.lsearch_app_already_running;
	public static final int app_launch_failed = R.string.lsearch_app_launch_failed;
	public static final int app_title = R.string.lsearch_app_title;
	public static final int audio_play_failed = R.string.lsearch_audio_play_failed;
	public static final int category_tv = R.string.lsearch_category_tv;
	public static final int category_variety = R.string.lsearch_category_variety;
	public static final int emptyKeyword = R.string.lsearch_empty_keyword;
	public static final int hotTitle = R.string.lsearch_hot_title;
	public static final int image_open_failed = R.string.lsearch_image_open_failed;
	public static final int installed_apps = R.string.lsearch_installed_apps;
	public static final int local_result_count = R.string.lsearch_local_result_count;
	public static final int no_result = R.string.lsearch_no_result;
	public static final int page_suffix = R.string.lsearch_page_suffix;
	public static final int page_unit = R.string.lsearch_page_unit;
	public static final int picture_title = R.string.lsearch_picture_title;
	public static final int result_category_prefix = R.string.lsearch_result_category_prefix;
	public static final int result_category_suffix = R.string.lsearch_result_category_suffix;
	public static final int result_count_suffix = R.string.lsearch_result_count_suffix;
	public static final int result_found = R.string.lsearch_result_found;
	public static final int result_found_prefix = R.string.lsearch_result_found_prefix;
	public static final int searchHint = R.string.lsearch_search_hint;
	/**
	 * The same string as searchHint.
	 */
	public static final int search_hint = R.string.lsearch_search_hint;
	public static final int search_hint_no_voice = R.string.lsearch_search_hint_no_voice;
	/**
	 * type_all, all and allTypesLabel all name R.string.all, so changing that string changes all
	 * three.
	 */
	public static final int type_all = R.string.all;
	public static final int type_sport_star = R.string.lsearch_type_sport_star;
	/**
	 * type_star and navExtraTab share R.string.superstar.
	 */
	public static final int type_star = R.string.superstar;
	public static final int video_play_failed = R.string.lsearch_video_play_failed;
	public static final int video_title = R.string.lsearch_video_title;
	/**
	 * No instances are made; the class only holds string ids.
	 */
	private SearchStrings() {
	}
}
