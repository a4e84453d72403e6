package com.letv.tv.player;

/**
 * Dimension ids of the stream buttons that the older stream choice screen builds (fields are
 * {@link R} values).
 */
final class PlayListEmptyDelay {
    // XH1 (xh1f): the player menu's galleries and tab row
    static final int galleryTopPadding = R.dimen.function_gallery_top_padding;
    static final int galleryItemSpacing = R.dimen.function_gallery_item_spacing;
    static final int navigationTextSize = R.dimen.function_navigation_text_size;
    static final int ITEM_PADDING = R.dimen.stream_item_padding;
    static final int ITEM_TEXT_SIZE = R.dimen.stream_item_text_size;
    static final int full_screen_height = R.dimen.full_screen_height;
    static final int full_screen_width = R.dimen.full_screen_width;
    static final int topic_play_height = R.dimen.topic_play_height;
    static final int topic_play_left_margin = R.dimen.topic_play_left_margin;
    static final int topic_play_top_margin = R.dimen.topic_play_top_margin;
    static final int topic_play_width = R.dimen.topic_play_width;
}
