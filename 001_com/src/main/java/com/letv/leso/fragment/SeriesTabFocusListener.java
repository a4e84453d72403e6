package com.letv.leso.fragment;

import android.view.View;

/**
 * A focused range tab turns the episode grid to its page: smoothly to a neighbouring page, at once
 * to a farther one.
 */
final class SeriesTabFocusListener implements View.OnFocusChangeListener {

    private final DetailSelectSetSeriesFragment fragment;

    SeriesTabFocusListener(DetailSelectSetSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            int current = fragment.gridView.getCurrentPage();
            // A view that is not a tab gives -1 and turns no page.
            int target = fragment.tabViews.indexOf(v);
            if (target >= 0) {
                // Example: going from page 2 to page 3 scrolls smoothly, while going to page 5
                // jumps.
                fragment.gridView.moveToPage(target, Math.abs(current - target) <= 1);
            }
        }
    }
}
