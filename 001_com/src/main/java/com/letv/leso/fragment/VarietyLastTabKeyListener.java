package com.letv.leso.fragment;

import android.view.KeyEvent;
import android.view.View;

/**
 * Right on the last month tab keeps the focus there.
 */
final class VarietyLastTabKeyListener implements View.OnKeyListener {

    private final DetailSelectSetVarietyShowFragment fragment;

    VarietyLastTabKeyListener(DetailSelectSetVarietyShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The empty check guards get(size - 1). With no tabs nothing is consumed.
        return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && !fragment.tabViews.isEmpty()
                && v == fragment.tabViews.get(fragment.tabViews.size() - 1);
    }
}
