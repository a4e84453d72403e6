/*
 * Keeps D-pad focus inside the foreshow grid (gridView3) at its edges: right on the last position
 * and down on a right-edge cell are consumed, and up on a left-edge cell sends focus to the
 * fragment's root view.
 */
package com.letv.search.plugin.detail.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.letv.search.plugin.R;

final class ForeshowKeyListener implements View.OnKeyListener {
    final DetailForeshowFragment fragment;

    ForeshowKeyListener(DetailForeshowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        int position = Integer.parseInt(String.valueOf(view.getTag(R.id.position_index)));

        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (fragment.gridView3.isLastPosition(position)) {
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (fragment.gridView3.isLeftEdge(position)) {
                // Focus moves on the press only; returning true also consumes the matching
                // release.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    fragment.getRootView().requestFocus();
                }
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (fragment.gridView3.isRightEdge(position)) {
                return true;
            }
        }

        return false;
    }
}
