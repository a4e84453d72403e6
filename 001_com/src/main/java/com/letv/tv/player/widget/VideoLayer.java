package com.letv.tv.player.widget;

/**
 * The layer a {@link CustomerVideoView} keeps over its video; the view holds the field and sets
 * nothing on it.
 */
class VideoLayer {
}
