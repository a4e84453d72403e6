package com.letv.tv.player;

/** Color ids that the oldest player's screens name (fields are {@link R} values). */
final class PlayListDelayedRefresh {
    static final int button_focused = R.color.button_focused;
    static final int button_normal = R.color.button_normal;
    static final int focus_color = R.color.focus_color;
    static final int text_normal = R.color.text_normal;
    static final int text_selected = R.color.text_selected;
    static final int unfocus_color = R.color.unfocus_color;
}
