package com.letv.tv.player;

/**
 * Colour ids of the exit dialog's buttons, as its screen names them (fields are {@link R} values).
 */
final class PlayListDelayedRefresh {
    static final int buttonFocusedText = R.color.exit_button_focused_text;
    static final int buttonNormalText = R.color.exit_button_normal_text;
}
