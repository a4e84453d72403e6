/*
 * Key handler for actor grid cells. Up on a cell that gridView2 reports as a left edge sends focus
 * to the fragment's root view; down on a right-edge cell is consumed; any other key falls through
 * unhandled.
 */
package com.letv.search.plugin.detail.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.letv.search.plugin.R;

final class DetailActorsKeyListener implements View.OnKeyListener {
    final DetailActorsFragment fragment;

    DetailActorsKeyListener(DetailActorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        int position = Integer.parseInt(String.valueOf(view.getTag(R.id.position_index)));

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (fragment.gridView2.isLeftEdge(position)) {
                // Focus moves on the press only, but returning true also consumes the release.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    fragment.getRootView().requestFocus();
                }
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (fragment.gridView2.isRightEdge(position)) {
                return true;
            }
        }

        return false;
    }
}
