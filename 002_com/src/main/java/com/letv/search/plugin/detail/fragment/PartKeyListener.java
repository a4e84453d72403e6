/*
 * Key handler for part grid cells (gridView4). Down on a right-edge cell is consumed; up on a cell
 * that is not a left edge passes through.
 */
package com.letv.search.plugin.detail.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.letv.search.plugin.R;

final class PartKeyListener implements View.OnKeyListener {
    final DetailPartFragment fragment;

    PartKeyListener(DetailPartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        int position = Integer.parseInt(String.valueOf(view.getTag(R.id.position_index)));

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (fragment.gridView4.isLeftEdge(position)) {
                // On a left-edge cell only the press is consumed, moving focus to the root view;
                // the release reaches the final return false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    fragment.getRootView().requestFocus();
                    return true;
                }
            } else {
                return false;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (fragment.gridView4.isRightEdge(position)) {
                return true;
            }
        }

        return false;
    }
}
