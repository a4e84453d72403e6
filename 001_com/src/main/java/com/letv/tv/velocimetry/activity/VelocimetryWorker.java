package com.letv.tv.velocimetry.activity;

import android.content.Context;

/**
 * Measures the on-demand rate (tried again up to three times while no node answers), then starts
 * the live test.
 */
class VelocimetryWorker implements Runnable {
    private final VelocimetryActivity fragment;

    VelocimetryWorker(VelocimetryActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Context context = fragment.activity;
        // With no activity nothing is measured and the live test never starts.
        if (context == null) {
            return;
        }
        Velocimetry velocimetry = new Velocimetry(context);
        float rate = velocimetry.getCurrentSpeed(velocimetry.getVodVelocimetry(context));
        // retryCount is not reset here, so the three retries count across runs on the same page
        // object.
        while (rate < 0 && fragment.retryCount < 3) {
            fragment.retryCount++;
            rate = velocimetry.getCurrentSpeed(velocimetry.getVodVelocimetry(context));
        }
        fragment.vodRate = rate;
        fragment.vodDone = true;
        VelocimetryActivity.startTask(fragment, null, null);
    }
}
