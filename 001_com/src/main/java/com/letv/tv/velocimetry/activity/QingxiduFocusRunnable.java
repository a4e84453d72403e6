package com.letv.tv.velocimetry.activity;

import android.view.View;

/**
 * Gives the view the focus once it is laid out, while QingxiduSetting is still shown.
 */
class QingxiduFocusRunnable implements Runnable {
    private final QingxiduSetting fragment;
    private final View view;

    QingxiduFocusRunnable(QingxiduSetting fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        // The page may be gone when this runs; focus moves only while it is added.
        if (fragment.isAdded()) {
            view.requestFocus();
        }
    }
}
