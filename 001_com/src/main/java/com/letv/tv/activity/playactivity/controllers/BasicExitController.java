/*
 * Treats a back or escape key release during main-video playback as a double press to exit. The
 * first press shows a toast and records the time; a second press within 3000 ms finishes the
 * activity.
 */
package com.letv.tv.activity.playactivity.controllers;

import android.view.KeyEvent;
import android.widget.Toast;

import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;

/**
 * Handle double-back-key-pressing logic, Exit player after pressing back key twice,
 * otherwise only toast a tips 'press again to exit'.
 */
public class BasicExitController extends BaseController {

    private static final int THRESHOLD_DOUBLE_CLICK_MS = 3000;

    @Override
    protected String getControllerName() {
        return "BasicExitController";
    }

    /**
     * Starts at 0, so the first press always exceeds the threshold and only shows the toast.
     */
    private long mLastBackKeyPressTime = 0;

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        boolean handled = true;
        if (event.getAction() == KeyEvent.ACTION_UP) {
            // KEYCODE_ESCAPE is handled like the back key.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {
                // key back press to quit.
                if (getPlayingContext().isPlayingMasterVideo() && getPlayingContext().isInPlaybackState()) {
                    long current = System.currentTimeMillis();
                    // For example, presses at 10000 and 12500 ms are 2500 apart, so the player
                    // exits. A second press at 13500 ms is 3500 apart, so the toast shows again
                    // and the timer restarts.
                    if ((current - mLastBackKeyPressTime) > THRESHOLD_DOUBLE_CLICK_MS) {
                        mLastBackKeyPressTime = current;
                        getViewManager().showToast(getContext().getString(R.string.play_back), Toast.LENGTH_SHORT);
                    } else {
                        getControllerManager().getActivity().finish();
                    }
                } else {
                    handled = false;
                }
            } else {
                handled = false;
            }
        } else {
            handled = false;
        }

        // Returns false outside main-video playback, for other keys and for non-release events,
        // leaving them to other handlers.
        return handled;
    }

}
