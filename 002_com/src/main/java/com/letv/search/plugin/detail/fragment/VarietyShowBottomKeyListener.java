/*
 * D-pad down on the attached view asks the variety-show fragment to focus its selected item on the
 * press, and consumes both press and release; other keys pass through.
 */
package com.letv.search.plugin.detail.fragment;

import android.view.KeyEvent;
import android.view.View;

final class VarietyShowBottomKeyListener implements View.OnKeyListener {
    final DetailSelectSetVarietyShowFragment fragment;

    VarietyShowBottomKeyListener(DetailSelectSetVarietyShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    ) {
                fragment.requestFocusOnSelected();
            }
            return true;
        }
        return false;
    }
}
