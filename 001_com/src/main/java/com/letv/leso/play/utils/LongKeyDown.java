package com.letv.leso.play.utils;

import android.view.KeyEvent;

/**
 * Tells a short press from a held key: the first DOWN is a short click, the repeats of a held
 * key are long clicks, at most one each long time (ms); the UP ends either.
 */
public class LongKeyDown {

    public interface LongKeyListener {
        boolean onShortClick(int keyCode, KeyEvent event);

        boolean onLongClick(int keyCode, KeyEvent event);

        boolean onShortClickUp(int keyCode, KeyEvent event);
    }

    private final LongKeyListener listener;
    /**
     * The least gap in ms between two long clicks of one held key; 100 by default.
     */
    private long longTime = 100;
    private long lastTime = 0;

    public LongKeyDown(LongKeyListener listener) {
        this.listener = listener;
    }

    public void setLongTime(long longTime) {
        this.longTime = longTime;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 is the first DOWN of a press; it also starts the interval.
        if (event.getRepeatCount() == 0) {
            lastTime = event.getEventTime();
            return listener.onShortClick(keyCode, event);
        }
        if (event.getEventTime() - lastTime >= longTime) {
            lastTime = event.getEventTime();
            return listener.onLongClick(keyCode, event);
        }
        // Repeats inside the interval are swallowed. With repeats every 50 ms and longTime 100,
        // every other repeat gives a long click.
        return true;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return listener.onShortClickUp(keyCode, event);
    }
}
