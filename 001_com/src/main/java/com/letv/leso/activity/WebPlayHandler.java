package com.letv.leso.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The web player's timers: the page has covered the player long enough (the player shows), or the
 * stream API gave no stream in time (the site is parsed instead).
 */
final class WebPlayHandler extends Handler {

    /**
     * Sent as the web page's cover timer; when it fires, the web view is released and the player
     * shows.
     */
    static final int WEB_FORCE_PLAY_MESSAGE = 1002;

    /**
     * Sent as the stream API's timer; StreamApiCallback removes it when an answer comes in time.
     */
    static final int STREAM_FORCE_PLAY_MESSAGE = 1003;

    private final WebPlayActivity activity;

    WebPlayHandler(WebPlayActivity activity) {
        // Bound to the main looper, so timers are handled on the UI thread whichever thread builds
        // the handler.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Timers firing after the page is destroyed are dropped.
        if (activity.destroyed) {
            return;
        }
        if (msg.what == WEB_FORCE_PLAY_MESSAGE) {
            activity.releaseWebView();
        } else if (msg.what == STREAM_FORCE_PLAY_MESSAGE) {
            activity.fetchStreamFromSite();
        }
    }
}
