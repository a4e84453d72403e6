/*
 * Key handler for cells of the entertainment fragment's current grid. Right is consumed on the
 * last position and down on a right-edge cell; up on a left-edge cell moves focus to the root view
 * and is consumed.
 */
package com.letv.search.plugin.detail.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.letv.search.plugin.R;

final class EntertainmentKeyListener implements View.OnKeyListener {
    final DetailSelectSetEntertainmentFragment fragment;

    EntertainmentKeyListener(DetailSelectSetEntertainmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        int position = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));

        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Returns the edge test directly, so right on any other cell falls through to normal
            // focus search.
            return fragment.currentGrid.isLastPosition(position);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (fragment.currentGrid.isLeftEdge(position)) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    fragment.getRootView().requestFocus();
                }
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            return fragment.currentGrid.isRightEdge(position);
        }

        return false;
    }
}
