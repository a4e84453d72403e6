package com.letv.letvsearch;

/**
 * Drawable ids that the oldest search's views name (fields are {@link R} values).
 */
public final class SearchDrawables {
	/** the frame that moves over the focused item */
	public static final int moveFocusBackground = R.drawable.search_move_focus_bg;

	/** the search pages: a poster not loaded yet, the microphone listening or not, a sport's card */
	public static final int default_poster = R.drawable.default_loading_bg;
	/**
	 * The full and empty volume pictures stand for the microphone on and off.
	 */
	public static final int mic_active = R.drawable.ic_voice_volume10;
	public static final int mic_inactive = R.drawable.ic_voice_volume00;
	public static final int sport_poster = R.drawable.lsearch_sport_poster;
	private SearchDrawables() {
	}
}
