package com.letv.tv.velocimetry.activity;

import android.view.View;

/**
 * Gives the view the focus once it is laid out, while VelocimetryFinishedActivity is still shown.
 */
class FinishedFocusRunnable implements Runnable {
    private final VelocimetryFinishedActivity fragment;
    private final View view;

    FinishedFocusRunnable(VelocimetryFinishedActivity fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        // By the time this runs the page may be gone; the focus moves only while it is still
        // added.
        if (fragment.isAdded()) {
            view.requestFocus();
        }
    }
}
