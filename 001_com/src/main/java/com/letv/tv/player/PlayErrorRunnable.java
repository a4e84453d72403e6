package com.letv.tv.player;

import android.app.Activity;

/** The video can't be played: the screen's error dialog (id 10) opens. */
class PlayErrorRunnable implements Runnable {
    private final BasePlayFrag frag;
    private final Activity activity;

    PlayErrorRunnable(BasePlayFrag frag, Activity activity) {
        this.frag = frag;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Posted work may run after the activity finishes or the fragment is removed; then no
        // dialog is created.
        if (!activity.isFinishing() && frag.isAdded()) {
            frag.createDialog(10);
        }
    }
}
