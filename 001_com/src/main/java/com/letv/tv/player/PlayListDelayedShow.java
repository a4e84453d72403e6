package com.letv.tv.player;

/** Array ids that the oldest player's screens name (fields are {@link R} values). */
final class PlayListDelayedShow {
    /**
     * The three arrays hold the menu's item lists, first to third.
     */
    static final int menu_first_items = R.array.menu_first_items;
    static final int menu_second_items = R.array.menu_second_items;
    static final int menu_third_items = R.array.menu_third_items;
}
