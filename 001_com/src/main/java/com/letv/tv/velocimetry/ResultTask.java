package com.letv.tv.velocimetry;

import android.content.Context;

import com.letv.tv.velocimetry.activity.Velocimetry;

/**
 * Measures the live rate (for the given tag and stream, none for the default line) and tells the
 * page that both rates are in.
 */
class ResultTask implements Runnable {
    private final SuperTVVelocimetryFragment fragment;
    private final String tag;
    private final String streamId;

    ResultTask(SuperTVVelocimetryFragment fragment, String tag, String streamId) {
        this.fragment = fragment;
        this.tag = tag;
        this.streamId = streamId;
    }

    @Override
    public void run() {
        Context context = fragment.activity;
        // With no activity the live rate is not measured, yet liveDone and MSG_DONE still follow,
        // so the page always gets its done message.
        if (context != null) {
            Velocimetry velocimetry = new Velocimetry(context);
            fragment.livePollCount++;
            fragment.liveRate = velocimetry.getCurrentSpeed(velocimetry.getLiveVelocimetry(context, tag, streamId));
        }
        fragment.liveDone = true;
        fragment.progressHandler.sendEmptyMessage(ProgressHandler.MSG_DONE);
    }
}
