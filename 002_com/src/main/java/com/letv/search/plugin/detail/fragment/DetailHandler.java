/*
 * Handler that runs DetailFragment's posted work on the looper of the thread that created it: what
 * 0 focuses the play button, what 1 refreshes the series view, and other codes are ignored.
 */
package com.letv.search.plugin.detail.fragment;

import android.os.Handler;
import android.os.Message;

final class DetailHandler extends Handler {
    final DetailFragment fragment;

    DetailHandler(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Skipped when the button is missing or already focused.
                if (fragment.playButton != null && !fragment.playButton.isFocused()) {
                    fragment.playButton.requestFocus();
                }
                break;
            case 1:
                fragment.seriesListener.refreshView();
                break;
        }
    }
}
