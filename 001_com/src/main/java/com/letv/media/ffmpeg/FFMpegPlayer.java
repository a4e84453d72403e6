package com.letv.media.ffmpeg;

import android.media.MediaPlayer;

/**
 * Stand-in for the FFmpeg playback engine for FLV, a native library this program does not hold:
 * the system MediaPlayer it extends plays the stream.
 */
public class FFMpegPlayer extends MediaPlayer {
}
