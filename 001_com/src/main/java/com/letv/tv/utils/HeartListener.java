package com.letv.tv.utils;

/**
 * Called by SingleHeart on each beat of its timer thread.
 */
public interface HeartListener {
    /**
     * Runs on SingleHeart's timer thread, so UI work must be posted to the main thread.
     */
    void handlerHeartit();
}
