package com.letv.tv.player.util;

import android.view.KeyEvent;

/**
 * Turns a seek key's events into a press, repeats while held (at most stepCount of them in one
 * hold) and a release, told to the screen's callback.
 */
public class KeySeekController {
    private final KeySeekCallback callback;
    private int stepCount = 100;
    private int holdCount = 0;

    public KeySeekController(KeySeekCallback callback) {
        this.callback = callback;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A null event counts as a fresh press, and the hold count starts again at 0.
        if (event == null || event.getRepeatCount() == 0) {
            holdCount = 0;
            return callback.onSeekKeyDown(keyCode);
        }
        // Past stepCount repeats, the key is still consumed but nothing happens. With 100, the
        // 101st repeat is swallowed.
        if (holdCount >= stepCount) {
            return true;
        }
        holdCount++;
        return callback.onSeekKeyHold(keyCode);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The count is reset on release so that the next hold gets its full stepCount.
        holdCount = 0;
        return callback.onSeekKeyUp(keyCode);
    }
}
