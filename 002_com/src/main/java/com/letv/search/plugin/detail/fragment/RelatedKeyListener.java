/*
 * Key handler for related grid cells. Up on a cell that gridView reports as a left edge sends
 * focus to the fragment's root view; down on a right-edge cell is consumed; other keys fall
 * through unhandled.
 */
package com.letv.search.plugin.detail.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.letv.search.plugin.R;

final class RelatedKeyListener implements View.OnKeyListener {
    final DetailRelatedFragment fragment;

    RelatedKeyListener(DetailRelatedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        int position = Integer.parseInt(String.valueOf(view.getTag(R.id.position_index)));

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (fragment.gridView.isLeftEdge(position)) {
                // Focus moves on the press only; true also consumes the release.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    fragment.getRootView().requestFocus();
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
