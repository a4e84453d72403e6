package com.letv.leso.fragment;

import android.view.View;

/**
 * Focuses the profile tab's first video card once it is attached.
 */
final class FocusFirstVideoRunnable implements Runnable {

    private final StarProfileFragment fragment;
    private final View view;

    FocusFirstVideoRunnable(StarProfileFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        // The post can run after the fragment is removed. The view is then left alone.
        if (fragment.isAdded()) {
            view.requestFocus();
        }
    }
}
