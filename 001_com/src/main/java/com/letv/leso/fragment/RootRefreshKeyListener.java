package com.letv.leso.fragment;

import android.view.KeyEvent;
import android.view.View;

/**
 * Once the variety tab has its issues, down from its header goes to the selected month tab.
 */
final class RootRefreshKeyListener implements View.OnKeyListener {

    private final DetailSelectSetVarietyShowFragment fragment;

    RootRefreshKeyListener(DetailSelectSetVarietyShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
            return false;
        }
        // Acts on key down only, but consumes every Down event so the default search never leaves
        // the header.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            fragment.focusSelectedTab();
        }
        return true;
    }
}
