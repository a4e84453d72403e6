package com.letv.letvsearch;

/**
 * Style ids that the oldest search's pages name (fields are {@link R} values).
 */
public final class SearchStyles {
	/** a dialog with no title over a dimmed page */
	public static final int dialog = R.style.letvProgressDialog;

	/** the detail dialog over a result list */
	public static final int detailDialog = R.style.letvProgressDialog;

	/**
	 * dialog and detailDialog are the same style, so restyling one restyles the other. No
	 * instances are made.
	 */
	private SearchStyles() {
	}
}
