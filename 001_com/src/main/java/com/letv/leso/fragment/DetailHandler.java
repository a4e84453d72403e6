package com.letv.leso.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * The detail tab's main-thread messages: 0 gives the play button the focus, 1 asks the page to
 * line its tabs up with the content once the tab is laid out.
 */
final class DetailHandler extends Handler {

    private final DetailFragment fragment;

    DetailHandler(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // A button that already holds the focus is skipped, so a repeated message does not
                // refocus it.
                if (fragment.playButton != null && !fragment.playButton.isFocused()) {
                    fragment.playButton.requestFocus();
                }
                break;
            case 1:
                // State 0 snaps the tabs to the nearest one (see OnScrollChangeListener).
                if (fragment.sourceListener != null) {
                    fragment.sourceListener.onScrollChanged(0);
                }
                break;
            default:
                break;
        }
    }
}
