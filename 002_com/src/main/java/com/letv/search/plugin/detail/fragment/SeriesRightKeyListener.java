/*
 * D-pad right on the attached view moves focus to the series fragment's root view on the press and
 * consumes both press and release; other keys pass through.
 */
package com.letv.search.plugin.detail.fragment;

import android.view.KeyEvent;
import android.view.View;

final class SeriesRightKeyListener implements View.OnKeyListener {
    final DetailSelectSetSeriesFragment fragment;

    SeriesRightKeyListener(DetailSelectSetSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                fragment.getRootView().requestFocus();
            }
            return true;
        }
        return false;
    }
}
