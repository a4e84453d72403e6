package com.letv.letvsearch;

/**
 * String ids that the oldest search's classes name (fields are {@link R} values).
 */
public final class SearchStrings {
	/** the label of a type's first value, which stands for all of them */
	public static final int allTypesLabel = R.string.all;
	/** the toast when the page opens or stays without a network */
	public static final int networkUnavailable = R.string.search_network_unavailable;

	private SearchStrings() {
	}
}
