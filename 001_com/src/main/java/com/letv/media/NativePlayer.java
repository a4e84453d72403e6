package com.letv.media;

import android.media.MediaPlayer;

/**
 * Stand-in for the native M3U8 playback engine, a library this program does not hold: the
 * system MediaPlayer it extends plays the stream.
 */
public class NativePlayer extends MediaPlayer {
}
