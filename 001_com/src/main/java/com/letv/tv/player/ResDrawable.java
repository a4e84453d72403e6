package com.letv.tv.player;

/**
 * Drawable ids that the oldest player's screens name (fields are {@link R} values).
 */
public final class ResDrawable {
    public static final int button_background = R.drawable.play_exception_button_background;
    public static final int ITEM_BACKGROUND = R.drawable.play_exception_button_background;
}
