package com.letv.tv.player;

/** Layout ids that the oldest player's screens name (fields are {@link R} values). */
final class Layouts {
    /**
     * Both ids are resolved at compile time, so renaming a layout file breaks these fields.
     */
    static final int leftPanel = R.layout.left_panel;
    static final int rightPanel = R.layout.right_panel;
}
