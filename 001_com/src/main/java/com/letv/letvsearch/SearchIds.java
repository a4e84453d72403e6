package com.letv.letvsearch;

/**
 * View ids that the oldest search's pages look up (fields are {@link R} values).
 */
public final class SearchIds {
	/** the sport page */
	public static final int sportList = R.id.search_sport_list;
	public static final int sportTitle = R.id.search_sport_title;
	public static final int sportName = R.id.search_sport_name;
	public static final int sportContent = R.id.search_sport_content;
	/** the star's albums page */
	public static final int albumGrid = R.id.search_album_grid;
	public static final int starTitle = R.id.search_star_title;
	public static final int albumContent = R.id.search_album_content;
	/** the world cup page */
	public static final int wordCupList = R.id.search_word_cup_list;
	public static final int wordCupTitle = R.id.search_word_cup_title;
	public static final int wordCupRoot = R.id.search_word_cup_root;
	public static final int wordCupVideo = R.id.search_word_cup_video;

	private SearchIds() {
	}
}
