package com.letv.tv.wheel.widget;

import android.view.View;

/**
 * Posted once a wheel panel has scrolled a wheel into place: keys are taken again, and the wheel
 * gets the focus when asked.
 */
class FocusRunnable implements Runnable {
    private final ScrollWheelView panel;
    private final View view;
    private final boolean setFocus;

    FocusRunnable(ScrollWheelView panel, View view, boolean setFocus) {
        this.panel = panel;
        this.view = view;
        this.setFocus = setFocus;
    }

    @Override
    public void run() {
        // Cleared first, so the panel takes keys again even when no focus is asked for.
        panel.scrolling = false;
        if (setFocus) {
            view.requestFocus();
        }
    }
}
