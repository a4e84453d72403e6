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
	/**
	 * The first tab's own left and width offsets. The other tabs use navFocusLeftOffset.
	 */
	public static final int navFirstFocusLeftOffset = R.dimen.search_nav_first_focus_left_offset;
	public static final int navFirstFocusWidthOffset = R.dimen.search_nav_first_focus_width_offset;

	/** the search, hot-search and local-search pages */
	public static final int app_focus_inset = R.dimen.lsearch_app_focus_inset;
	public static final int app_vertical_spacing = R.dimen.lsearch_app_vertical_spacing;
	public static final int categoryMarginRight = R.dimen.lsearch_category_margin_right;
	public static final int focusGap = R.dimen.lsearch_focus_gap;
	public static final int focusInset = R.dimen.lsearch_focus_inset;
	public static final int focus_margin_bottom = R.dimen.lsearch_focus_margin_bottom;
	public static final int focus_margin_left = R.dimen.lsearch_focus_margin_left;
	public static final int focus_margin_right = R.dimen.lsearch_focus_margin_right;
	public static final int focus_margin_top = R.dimen.lsearch_focus_margin_top;
	public static final int focus_offset_x = R.dimen.lsearch_focus_offset_x;
	public static final int focus_offset_y = R.dimen.lsearch_focus_offset_y;
	public static final int focus_pad_x = R.dimen.lsearch_focus_pad_x;
	public static final int focus_pad_y = R.dimen.lsearch_focus_pad_y;
	public static final int gridMarginLeft = R.dimen.lsearch_grid_margin_left;
	public static final int gridMarginTop = R.dimen.lsearch_grid_margin_top;
	public static final int grid_horizontal_spacing = R.dimen.lsearch_grid_horizontal_spacing;
	public static final int listTopMargin = R.dimen.lsearch_list_top_margin;
	/**
	 * Same resource as listTopMargin, so the two names can never differ.
	 */
	public static final int list_top_margin = R.dimen.lsearch_list_top_margin;
	public static final int panelInset = R.dimen.lsearch_panel_inset;
	public static final int panel_height = R.dimen.lsearch_panel_height;
	public static final int picture_focus_inset = R.dimen.lsearch_picture_focus_inset;
	public static final int picture_vertical_spacing = R.dimen.lsearch_picture_vertical_spacing;
	public static final int result_margin_top = R.dimen.lsearch_result_margin_top;
	/**
	 * A different resource from result_margin_top, despite the similar name.
	 */
	public static final int result_top_margin = R.dimen.lsearch_result_top_margin;
	public static final int search_slide_distance = R.dimen.lsearch_search_slide_distance;
	/**
	 * slideDistance and slide_distance are one resource. search_slide_distance is a separate one.
	 */
	public static final int slideDistance = R.dimen.lsearch_slide_distance;
	public static final int slide_distance = R.dimen.lsearch_slide_distance;
	public static final int tabInset = R.dimen.lsearch_tab_inset;
	public static final int tabPadding = R.dimen.lsearch_tab_padding;
	public static final int tab_focus_width_inset = R.dimen.lsearch_tab_focus_width_inset;
	public static final int titleTopMargin = R.dimen.lsearch_title_top_margin;
	public static final int topBarOffset = R.dimen.lsearch_top_bar_offset;
	public static final int video_focus_inset = R.dimen.lsearch_video_focus_inset;
	public static final int video_horizontal_spacing = R.dimen.lsearch_video_horizontal_spacing;
	public static final int video_vertical_spacing = R.dimen.lsearch_video_vertical_spacing;
	public static final int wheel_height = R.dimen.lsearch_wheel_height;
	/**
	 * Constants only; the private constructor blocks instances.
	 */
	private SearchDimens() {
	}
}
