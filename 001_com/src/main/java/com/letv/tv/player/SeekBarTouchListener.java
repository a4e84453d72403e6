package com.letv.tv.player;

import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

/** A drag on the video screen's progress bar: the target follows the finger, the seek comes on release. */
class SeekBarTouchListener implements View.OnTouchListener {
    private final PlayFrag frag;

    SeekBarTouchListener(PlayFrag frag) {
        this.frag = frag;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SeekBar bar = (SeekBar) v;
        // Before layout the width is 0, which would divide by zero.
        if (bar.getWidth() <= 0) {
            return false;
        }
        // Long math avoids int overflow. For example, max 7 200 000, x 960 and width 1920 give 3
        // 600 000. A finger beyond the bar gives a value outside 0..max.
        int time = (int) ((long) bar.getMax() * (long) event.getX() / bar.getWidth());
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
            frag.pendingSeekTime = time;
            return true;
        case MotionEvent.ACTION_UP:
            // Only a release sets the seek target and ends the touch. A cancel keeps the pending
            // value and does not seek.
            frag.pendingSeekTime = time;
            frag.seekTargetTime = time;
            frag.onStopTouch();
            frag.addFirstMenuData();
            return true;
        default:
            return false;
        }
    }
}
