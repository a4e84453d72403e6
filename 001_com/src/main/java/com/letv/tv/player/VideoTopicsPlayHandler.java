package com.letv.tv.player;

import android.os.Handler;
import android.os.Looper;

/** The video topic screen's handler: its play request's notices and the prepared task run on it. */
class VideoTopicsPlayHandler extends Handler {
    VideoTopicsPlayHandler(PlayFragForVideoTopics frag) {
        // Main looper, so its messages run on the UI thread whichever thread creates it.
        super(Looper.getMainLooper());
    }
}
