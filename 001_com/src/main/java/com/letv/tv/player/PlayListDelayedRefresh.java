package com.letv.tv.player;

/**
 * Colour ids that the oldest player's screens name: the exit dialog's buttons, the playing
 * screens' buttons and menu texts (fields are {@link R} values).
 */
final class PlayListDelayedRefresh {
    /**
     * The first two are the exit dialog's button texts. The rest are aliases of same-named
     * colours.
     */
    static final int buttonFocusedText = R.color.exit_button_focused_text;
    static final int buttonNormalText = R.color.exit_button_normal_text;
    static final int button_focused = R.color.button_focused;
    static final int button_normal = R.color.button_normal;
    static final int focus_color = R.color.focus_color;
    static final int text_normal = R.color.text_normal;
    static final int text_selected = R.color.text_selected;
    static final int unfocus_color = R.color.unfocus_color;
}
