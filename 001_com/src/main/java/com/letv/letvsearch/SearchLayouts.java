package com.letv.letvsearch;

/**
 * Layout ids of the oldest search's pages (fields are {@link R} values).
 */
public final class SearchLayouts {
	/**
	 * Each names a layout file; renaming the file under res/layout means changing the field here.
	 */
	public static final int sportDetailFragment = R.layout.search_sport_detail_fragment;
	public static final int superStarAlbumFragment = R.layout.search_super_star_album_fragment;
	public static final int fragmentWordCup = R.layout.search_word_cup_fragment;
	public static final int fragmentTv = R.layout.search_tv_fragment;

	/** the search, hot-search and local-search pages and their cards */
	public static final int fragment_search = R.layout.lsearch_fragment_search;
	public static final int fragment_search_local = R.layout.lsearch_fragment_search_local;
	public static final int hotItem = R.layout.lsearch_hot_item;
	public static final int local_media_item = R.layout.lsearch_local_media_item;
	public static final int searchHot = R.layout.lsearch_search_hot;
	public static final int search_result_item = R.layout.lsearch_search_result_item;
	/**
	 * No instances are made; the class only holds layout ids.
	 */
	private SearchLayouts() {
	}
}
