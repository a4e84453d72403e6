package com.letv.letvsearch;

/**
 * Colours that the oldest search's views draw with (ARGB values; MImageView paints its border and
 * its shadow lines with them), and the ids of the colours its pages take from the resources.
 */
public final class SearchColors {
	/** the poster's border line */
	public static final int BORDER_COLOR = 0xFFE0E0E0;
	/** the shadow lines right of and below the poster */
	public static final int LINE_COLOR = 0x40000000;
	/** the navigation's chosen tab and the others (colour ids, {@link R} values) */
	public static final int navTabSelected = R.color.search_nav_tab_selected;
	public static final int navTabNormal = R.color.search_nav_tab_normal;
	/** a TV channel's page: its day tabs, the focused one and the others (colour ids) */
	public static final int tabSelected = R.color.search_nav_tab_selected;
	/**
	 * Same resources as the navigation tabs, so changing those colours changes the day tabs too.
	 */
	public static final int tabNormal = R.color.search_nav_tab_normal;

	/** the search and local-search pages */
	public static final int search_text = R.color.lsearch_search_text;
	public static final int tab_text_normal = R.color.lsearch_tab_text_normal;
	public static final int tab_text_selected = R.color.lsearch_tab_text_selected;
	/**
	 * Constants only; the private constructor blocks instances.
	 */
	private SearchColors() {
	}
}
