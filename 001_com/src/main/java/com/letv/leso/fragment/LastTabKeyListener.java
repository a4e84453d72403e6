package com.letv.leso.fragment;

import android.view.KeyEvent;
import android.view.View;

/**
 * Right on the last range tab goes back up to the set tab's header instead of leaving the row.
 */
final class LastTabKeyListener implements View.OnKeyListener {

    private final DetailSelectSetSeriesFragment fragment;

    LastTabKeyListener(DetailSelectSetSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
            return false;
        }
        // Focus moves on key down only. Every Right event, key up included, is consumed so the
        // default search never runs.
        if (event.getAction() == KeyEvent.ACTION_DOWN && fragment.getRootView() != null) {
            fragment.getRootView().requestFocus();
        }
        return true;
    }
}
