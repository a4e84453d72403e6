package com.letv.letvsearch;

/**
 * The attributes the oldest search's rounded poster reads (an {@link R} styleable): scale type,
 * corner radius, border width, border colour, border over the background, oval, in that order.
 */
public final class RoundedImageViewStyleable {
	/**
	 * Index constants into this array follow the order above, so the styleable's order must not
	 * change.
	 */
	public static final int[] ATTRIBUTES = R.styleable.SearchRoundedImageView;

	private RoundedImageViewStyleable() {
	}
}
