/*
 * D-pad down on the attached view first tries focusSelectedTab; if that returns false, it focuses
 * the grid cell at the current page times the page count. Down is always consumed.
 */
package com.letv.search.plugin.detail.fragment;

import android.view.KeyEvent;
import android.view.View;

final class SeriesUpKeyListener implements View.OnKeyListener {
    final DetailSelectSetSeriesFragment fragment;

    SeriesUpKeyListener(DetailSelectSetSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (!fragment.focusSelectedTab()) {
                    int cPg = fragment.gridView.getCurrentPage();
                    int pgSize = fragment.gridView.getPageCount();
                    // Example: current page 1 with 3 pages looks up position 3.
                    View view = fragment.gridView.findViewAtPosition(cPg * pgSize);
                    if (view != null) {
                        view.requestFocus();
                    }
                }
            }
            return true;
        }
        return false;
    }
}
