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
	/** a TV channel's page */
	public static final int tvRoot = R.id.search_tv_root;
	public static final int tvTitle = R.id.search_tv_title;
	public static final int tvPoster = R.id.search_tv_poster;
	public static final int tvPlay = R.id.search_tv_play;
	public static final int tvTabFirst = R.id.search_tv_tab_first;
	public static final int tvTabSecond = R.id.search_tv_tab_second;
	public static final int tvTabThird = R.id.search_tv_tab_third;
	public static final int tvTabFourth = R.id.search_tv_tab_fourth;
	public static final int tvGrid = R.id.search_tv_grid;

	private SearchIds() {
	}
}
