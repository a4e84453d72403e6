package com.letv.tv.velocimetry.activity;

import android.content.Context;

/**
 * Measures the live rate (for the given tag and stream, none for the default line) and tells the
 * page that both rates are in.
 */
class VelocimetryTask implements Runnable {
    private final VelocimetryActivity fragment;
    private final String tag;
    private final String streamId;

    VelocimetryTask(VelocimetryActivity fragment, String tag, String streamId) {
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
            fragment.liveRate = velocimetry.getCurrentSpeed(velocimetry.getLiveVelocimetry(context, tag, streamId));
        }
        fragment.liveDone = true;
        fragment.handler.sendEmptyMessage(VelocimetryHandler.MSG_DONE);
    }
}
