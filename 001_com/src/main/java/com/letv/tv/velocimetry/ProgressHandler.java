package com.letv.tv.velocimetry;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The measuring page's main-thread side: 103 moves the progress bar on while a test runs, 104
 * (both rates in) shows the done page.
 */
class ProgressHandler extends Handler {
    static final int MSG_PROGRESS = 103;
    static final int MSG_DONE = 104;

    private final SuperTVVelocimetryFragment fragment;

    ProgressHandler(SuperTVVelocimetryFragment fragment) {
        // The main looper is given explicitly, so the handler can be built off the main thread.
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // With no bar, the view is gone and every message is dropped.
        if (fragment.progressBar == null) {
            return;
        }
        if (msg.what == MSG_PROGRESS) {
            // Ticking stops once both rates are in; 104 then finishes the bar.
            if (!(fragment.liveDone && fragment.vodDone)) {
                // the bar runs up to 95 while measuring; the last step waits for the result
                fragment.progressBar.setProgress(Math.min(fragment.progressBar.getProgress() + 1, 95));
                // One step every 300 ms, so reaching 95 from 0 takes about 28.5 seconds.
                sendEmptyMessageDelayed(MSG_PROGRESS, 300);
            }
        } else if (msg.what == MSG_DONE) {
            // Pending ticks are dropped so none moves the bar after it is full.
            removeMessages(MSG_PROGRESS);
            fragment.progressBar.setProgress(fragment.progressBar.getMax());
            SuperTVVelocimetryFragment.showFinishedFragment(fragment);
        }
    }
}
