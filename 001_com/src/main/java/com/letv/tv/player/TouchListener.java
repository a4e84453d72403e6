package com.letv.tv.player;

import android.view.MotionEvent;
import android.view.View;

/** A live stream has no position to seek to: touches on its progress bar show the controller only. */
class TouchListener implements View.OnTouchListener {
    private final PlayLiveFrag frag;

    TouchListener(PlayLiveFrag frag) {
        this.frag = frag;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the lift shows the controller, so each touch shows it once.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            frag.showPlayController();
        }
        // Consuming every event stops the bar from moving its own thumb.
        return true;
    }
}
