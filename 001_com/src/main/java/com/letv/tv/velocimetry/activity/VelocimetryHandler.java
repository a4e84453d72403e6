package com.letv.tv.velocimetry.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The speed test page's main-thread side: 103 moves the progress bar on while a test runs, 104
 * (both rates measured) saves the streams they allow and shows the result page.
 */
class VelocimetryHandler extends Handler {
    static final int MSG_PROGRESS = 103;
    static final int MSG_DONE = 104;

    private final VelocimetryActivity fragment;

    VelocimetryHandler(VelocimetryActivity fragment) {
        // Bound to the main looper, so worker threads can post here and the bar is still only
        // touched on the main thread.
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_PROGRESS) {
            // Stops rescheduling once both rates are in or the bar is gone.
            if (fragment.progressBar != null && !(fragment.liveDone && fragment.vodDone)) {
                // the bar runs up to 95 while measuring; the last step waits for the result
                fragment.step = Math.min(fragment.step + 1, 95);
                fragment.progressBar.setProgress(fragment.step);
                sendEmptyMessageDelayed(MSG_PROGRESS, 300);
            }
        } else if (msg.what == MSG_DONE) {
            // Drops a pending tick, so the bar cannot move again after it is filled.
            removeMessages(MSG_PROGRESS);
            if (fragment.progressBar != null) {
                fragment.progressBar.setProgress(fragment.progressBar.getMax());
            }
            // Both saves run before the finished page is shown.
            VelocimetryActivity.saveClarityForRate(fragment, fragment.vodRate);
            VelocimetryActivity.saveLiveStreamForRate(fragment, fragment.liveRate);
            VelocimetryActivity.showFinishedPage(fragment);
        }
    }
}
