package com.letv.leso.fragment;

import android.view.KeyEvent;
import android.view.View;

/**
 * Down from the set tab's header goes to the selected range tab, or, with no tabs, to the first
 * episode of the grid's current page.
 */
final class RootKeyListener implements View.OnKeyListener {

    private final DetailSelectSetSeriesFragment fragment;

    RootKeyListener(DetailSelectSetSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN) {
            return false;
        }
        // When requestTabFocus finds no tab to focus, the first item of the current page takes the
        // focus.
        if (event.getAction() == KeyEvent.ACTION_DOWN && !fragment.requestTabFocus()) {
            // Example: page 2 with a page size of 10 focuses position 20.
            View first = fragment.gridView.findViewAtPosition(fragment.gridView.getCurrentPage() * fragment.gridView.getPageSize());
            if (first != null) {
                first.requestFocus();
            }
        }
        // Every Down event is consumed, key up included, so the default search never moves the
        // focus.
        return true;
    }
}
