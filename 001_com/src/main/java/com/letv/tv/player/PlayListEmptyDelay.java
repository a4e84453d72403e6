package com.letv.tv.player;

/**
 * Dimension ids of the stream buttons that the older stream choice screen builds (fields are
 * {@link R} values).
 */
final class PlayListEmptyDelay {
    // the player menu's galleries and tab row
    static final int galleryTopPadding = R.dimen.function_gallery_top_padding;
    static final int galleryItemSpacing = R.dimen.function_gallery_item_spacing;
    static final int navigationTextSize = R.dimen.function_navigation_text_size;
    static final int listItemWidth = R.dimen.function_list_item_width;
    static final int listItemHeight = R.dimen.function_list_item_height;
    static final int gallery_padding_top = R.dimen.function_gallery_top_padding;
    static final int gallery_spacing = R.dimen.function_gallery_item_spacing;
    static final int navigation_text_size = R.dimen.function_navigation_text_size;
    static final int function_padding_top = R.dimen.function_padding_top;
    static final int function_padding_bottom = R.dimen.function_padding_bottom;
    static final int album_gallery_offset = R.dimen.function_album_gallery_offset;
    static final int album_gallery_padding_bottom = R.dimen.function_album_gallery_padding_bottom;
    static final int ITEM_PADDING = R.dimen.stream_item_padding;
    static final int ITEM_TEXT_SIZE = R.dimen.stream_item_text_size;
    static final int full_screen_height = R.dimen.full_screen_height;
    static final int full_screen_width = R.dimen.full_screen_width;
    static final int topic_play_height = R.dimen.topic_play_height;
    static final int topic_play_left_margin = R.dimen.topic_play_left_margin;
    static final int topic_play_top_margin = R.dimen.topic_play_top_margin;
    static final int topic_play_width = R.dimen.topic_play_width;
}
