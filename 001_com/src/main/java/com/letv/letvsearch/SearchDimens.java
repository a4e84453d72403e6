package com.letv.letvsearch;

/**
 * Dimension ids that the oldest search's pages name (fields are {@link R} values).
 */
public final class SearchDimens {
	/** a list row's title text and the room between rows */
	public static final int itemTitleSize = R.dimen.search_item_title_size;
	public static final int itemSpacing = R.dimen.search_item_spacing;
	/** how much the focus frame stands out of a row, and how far it is moved up and left */
	public static final int focusBorderSize = R.dimen.search_focus_border_size;
	public static final int focusBorderOffset = R.dimen.search_focus_border_offset;
	/** the navigation tabs: text size, the room before each tab after the first, the focus frame's offsets */
	public static final int navTabTextSize = R.dimen.search_nav_tab_text_size;
	public static final int navTabPadding = R.dimen.search_nav_tab_padding;
	public static final int navFocusLeftOffset = R.dimen.search_nav_focus_left_offset;
	public static final int navFocusTopOffset = R.dimen.search_nav_focus_top_offset;
	public static final int navFocusHeightOffset = R.dimen.search_nav_focus_height_offset;
	public static final int navFirstFocusLeftOffset = R.dimen.search_nav_first_focus_left_offset;
	public static final int navFirstFocusWidthOffset = R.dimen.search_nav_first_focus_width_offset;

	private SearchDimens() {
	}
}
