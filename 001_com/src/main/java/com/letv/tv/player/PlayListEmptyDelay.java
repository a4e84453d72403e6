package com.letv.tv.player;

/**
 * Dimension ids of the stream buttons that the older stream choice screen builds (fields are
 * {@link R} values).
 */
final class PlayListEmptyDelay {
    static final int ITEM_PADDING = R.dimen.stream_item_padding;
    static final int ITEM_TEXT_SIZE = R.dimen.stream_item_text_size;
}
