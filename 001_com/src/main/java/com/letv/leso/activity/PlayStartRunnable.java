package com.letv.leso.activity;

import android.media.MediaPlayer;

/**
 * The stream is ready and the page has had its time: playback starts and the page goes.
 */
final class PlayStartRunnable implements Runnable {

    private final WebPlayActivity activity;
    private final MediaPlayer player;

    PlayStartRunnable(WebPlayActivity activity, MediaPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public void run() {
        try {
            player.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        activity.hideFocusView();
        activity.releaseWebView();
    }
}
