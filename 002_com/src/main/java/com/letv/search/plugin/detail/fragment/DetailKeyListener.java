/*
 * Consumes D-pad right once the fragment is finished, and D-pad down on the brief button, so focus
 * cannot move there; all other keys pass through.
 */
package com.letv.search.plugin.detail.fragment;

import android.view.KeyEvent;
import android.view.View;

final class DetailKeyListener implements View.OnKeyListener {
    final DetailFragment fragment;

    DetailKeyListener(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((fragment.finished && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)
                || (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && v == fragment.briefButton)) {
            return true;
        }
        return false;
    }
}
