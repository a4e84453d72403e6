package com.letv.tv.player;

/**
 * Dimension ids that the oldest player's screens name (fields are {@link R} values).
 */
public final class DimenIds {
    /**
     * Each field equals the R value it names, so renaming a resource must change this line too.
     */
    public static final int screen_width = R.dimen.screen_width;
    public static final int screen_height = R.dimen.screen_height;
    public static final int scroll_text_max_width = R.dimen.scroll_text_max_width;
    public static final int scroll_text_size = R.dimen.scroll_text_size;
}
