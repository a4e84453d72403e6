package com.letv.tv.velocimetry;

import android.content.Context;

import com.letv.tv.velocimetry.activity.Velocimetry;

/**
 * Measures the on-demand rate (asked again up to three times while no node answers), then starts
 * the live test.
 */
class VelocimetryTask implements Runnable {
    private final SuperTVVelocimetryFragment fragment;

    VelocimetryTask(SuperTVVelocimetryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Context context = fragment.activity;
        // With no activity neither rate is measured and the live test never starts.
        if (context == null) {
            return;
        }
        Velocimetry velocimetry = new Velocimetry(context);
        // Reset on each run, so every test gets its own three retries.
        fragment.vodPollCount = 0;
        float rate = velocimetry.getCurrentSpeed(velocimetry.getVodVelocimetry(context));
        // A negative rate counts as no answer: one try plus up to three more, four at most.
        while (rate < 0 && fragment.vodPollCount < 3) {
            fragment.vodPollCount++;
            rate = velocimetry.getCurrentSpeed(velocimetry.getVodVelocimetry(context));
        }
        fragment.vodRate = rate;
        fragment.vodDone = true;
        // Started only after vodDone is set; null tag and stream mean the default line.
        SuperTVVelocimetryFragment.startResultTask(fragment, null, null);
    }
}
