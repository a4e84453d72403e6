package com.letv.leso.fragment;

import android.view.KeyEvent;
import android.view.View;

/**
 * Until the variety tab has its issues, down from its header goes nowhere.
 */
final class VarietyRootKeyListener implements View.OnKeyListener {

    private final DetailSelectSetVarietyShowFragment fragment;

    VarietyRootKeyListener(DetailSelectSetVarietyShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Once tabs exist, Down is no longer consumed here.
        return keyCode == KeyEvent.KEYCODE_DPAD_DOWN && fragment.tabViews.isEmpty();
    }
}
