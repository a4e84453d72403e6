package com.letv.tv.velocimetry;

import android.view.View;

/**
 * Gives the view the focus once it is laid out, while SuperTVVelocimetryFinishedFragment is still shown.
 */
class FocusDelayRunnable implements Runnable {
    private final SuperTVVelocimetryFinishedFragment fragment;
    private final View view;

    FocusDelayRunnable(SuperTVVelocimetryFinishedFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        // The post may run after the page has gone; focus is then not requested.
        if (fragment.isAdded()) {
            view.requestFocus();
        }
    }
}
