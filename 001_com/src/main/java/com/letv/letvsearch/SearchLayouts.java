package com.letv.letvsearch;

/**
 * Layout ids of the oldest search's pages (fields are {@link R} values).
 */
public final class SearchLayouts {
	public static final int sportDetailFragment = R.layout.search_sport_detail_fragment;
	public static final int superStarAlbumFragment = R.layout.search_super_star_album_fragment;
	public static final int fragmentWordCup = R.layout.search_word_cup_fragment;
	public static final int fragmentTv = R.layout.search_tv_fragment;

	private SearchLayouts() {
	}
}
