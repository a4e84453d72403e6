/*
 * Key handler for series episode cells, which it treats as pages of 10 cells inside tab blocks of
 * 50. Right at a page end scrolls forward, up from a block's first 10 cells focuses that block's
 * tab, and down on a right-edge cell is consumed.
 */
package com.letv.search.plugin.detail.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.letv.search.plugin.R;

final class SeriesKeyListener implements View.OnKeyListener {
    final DetailSelectSetSeriesFragment fragment;

    SeriesKeyListener(DetailSelectSetSeriesFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        int position = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));

        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (fragment.finished && fragment.gridView.isLastPosition(position)) {
                return true;
            }
            // Example: right on position 9 or 19 scrolls to the next page instead of moving focus,
            // unless that cell is the last one.
            if ((position + 1) % 10 == 0 && !fragment.gridView.isLastPosition(position)) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    fragment.gridView.scrollToNextPage();
                }
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // Example: position 57 gives 57 % 50 = 7, so up focuses tab 57 / 50 = 1; position 65
            // falls through.
            if (position % 50 < 10) {
                final int curIndex = position / 50;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    View target = fragment.getTabView(curIndex);
                    // Falls back to the root view when there is no tab for that index.
                    if (target == null) {
                        target = fragment.getRootView();
                    }
                    if (target != null) {
                        target.requestFocus();
                    }
                }
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (fragment.gridView.isRightEdge(position)) {
                return true;
            }
        }

        return false;
    }
}
