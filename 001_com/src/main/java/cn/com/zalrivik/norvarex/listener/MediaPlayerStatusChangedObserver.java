/*
 * Turns an observable's notification into one of four abstract playback calls, reading the action
 * code and the position from the event's Bundle.
 */
package cn.com.zalrivik.norvarex.listener;

import android.os.Bundle;

import cn.com.norvarex.common.observer.NorvarexObservable;
import cn.com.norvarex.common.observer.NorvarexObserver;

public abstract class MediaPlayerStatusChangedObserver implements NorvarexObserver {

    /**
     * These are the codes carried under play_status; STATUS_PLAY has no case in notifyChanged, so
     * it triggers nothing.
     */
    public static class MediaPlayStatus {

        public static final int STATUS_PLAY = 0x1;
        public static final int STATUS_SEEK = 0x2;
        public static final int STATUS_PAUSE = 0x3;
        public static final int STATUS_STOP = 0x4;
        public static final int STATUS_RESTART = 0x5;
    }

    @Override
    public void notifyChanged(NorvarexObservable observable, String type, Bundle data) {
        // Bundle.getInt returns 0 for a missing key, and 0 matches no case, so an event without
        // play_status is ignored; a seek event without a position goes to 0.
        int status = data.getInt("play_status");
        int position = data.getInt("position");
        switch (status) {
            case MediaPlayStatus.STATUS_RESTART:
                reStart();
                break;
            case MediaPlayStatus.STATUS_SEEK:
                seekTo(position);
                break;
            case MediaPlayStatus.STATUS_PAUSE:
                pause();
                break;
            case MediaPlayStatus.STATUS_STOP:
                stop();
                break;
        }
    }

    public abstract void seekTo(int keyPosition);

    public abstract void pause();

    public abstract void stop();

    public abstract void reStart();
}
