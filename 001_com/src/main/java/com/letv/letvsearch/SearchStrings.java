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

	private SearchStrings() {
	}
}
