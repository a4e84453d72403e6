package com.letv.leso.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.letv.leso.R;

/**
 * Moves the focus out of the episode grid: up from the first row of a page to that page's range
 * tab (or the tab strip's root when the page has none); down on the last row is swallowed.
 */
final class SeriesItemKeyListener implements View.OnKeyListener {

    private final DetailSelectSetSeriesFragment fragment;

    SeriesItemKeyListener(DetailSelectSetSeriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int position = 0;
        try {
            // A view without a numeric position tag counts as the first item.
            position = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));
        } catch (NumberFormatException e) {
            // A null tag fails here too, since String.valueOf turns it into "null".
            position = 0;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && fragment.gridView.isFirstRow(position)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Example: with a page size of 30, position 45 is on page 1, so tab 1 takes the
                // focus.
                View tab = fragment.getTabView(position / fragment.gridView.getPageSize());
                (tab != null ? tab : fragment.getRootView()).requestFocus();
            }
            // Up on the first row is consumed for key up too, so the default search never runs.
            return true;
        }
        // Left and Right are never consumed and go to the default focus search.
        return keyCode == KeyEvent.KEYCODE_DPAD_DOWN && fragment.gridView.isLastRow(position);
    }
}
