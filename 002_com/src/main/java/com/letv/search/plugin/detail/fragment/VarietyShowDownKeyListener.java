/*
 * Consumes D-pad down on the attached view, both press and release, so focus cannot move downward
 * and nothing else happens; every other key passes through.
 */
package com.letv.search.plugin.detail.fragment;

import android.view.KeyEvent;
import android.view.View;

final class VarietyShowDownKeyListener implements View.OnKeyListener {
    final DetailSelectSetVarietyShowFragment fragment;

    VarietyShowDownKeyListener(DetailSelectSetVarietyShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            return true;
        }
        return false;
    }
}
