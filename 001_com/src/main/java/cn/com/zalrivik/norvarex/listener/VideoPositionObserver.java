package cn.com.zalrivik.norvarex.listener;

import android.os.Bundle;

import cn.com.norvarex.common.observer.NorvarexObservable;
import cn.com.norvarex.common.observer.NorvarexObserver;

/**
 * Takes the play position that VideoPositionHelper sends under "get_current_time": the time, and
 * whether the main film plays ("positive"; otherwise the player is still preloading) and the media
 * is playing (otherwise the position comes from a seek).
 */
public abstract class VideoPositionObserver implements NorvarexObserver {

    @Override
    public void notifyChanged(NorvarexObservable observable, String type, Bundle data) {
        if (data == null) {
            return;
        }
        // Both flags default to true when absent, so a bundle holding only "time" counts as main
        // film playing; a missing time reads as 0.
        updatePosition(data.getLong("time"), !data.getBoolean("positive", true), !data.getBoolean("playing", true));
    }

    /**
     * isPreloading and isSeek are the negations of "positive" and "playing".
     */
    public abstract void updatePosition(long time, boolean isPreloading, boolean isSeek);
}
