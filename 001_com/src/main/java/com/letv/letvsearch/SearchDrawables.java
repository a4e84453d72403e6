package com.letv.letvsearch;

/**
 * Drawable ids that the oldest search's views name (fields are {@link R} values).
 */
public final class SearchDrawables {
	/** the frame that moves over the focused item */
	public static final int moveFocusBackground = R.drawable.search_move_focus_bg;

	private SearchDrawables() {
	}
}
