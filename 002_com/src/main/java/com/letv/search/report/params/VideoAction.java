/*
 * Holds the video_action key name and the player event values reported under it: error, buffering,
 * prepared, start, playing, pause, completion, size change and seek completion. Each value is a
 * distinct lower-case string.
 */
package com.letv.search.report.params;

public class VideoAction {
    public static final String VIDEO_ACTION = "video_action";
    public static final String ERROR = "error";
    public static final String BUFFERING_UPDATE = "buffering_update";
    public static final String PREPARED = "prepared";
    public static final String START = "start";
    public static final String IS_PLAYING = "is_playing";
    public static final String PAUSE = "pause";
    public static final String COMPLETION = "completion";
    public static final String VIDEO_SIZE_CHANGED = "video_size_changed";
    public static final String SEEK_COMPLETE = "seek_complete";
}
