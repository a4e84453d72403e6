package com.letv.leso.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.letv.leso.R;

/**
 * Keeps the focus inside the clips grid: down on the last row and right on the right edge are
 * swallowed.
 */
final class PartItemKeyListener implements View.OnKeyListener {

    private final DetailPartFragment fragment;

    PartItemKeyListener(DetailPartFragment fragment) {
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
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Down is consumed on the last row, so the focus stays there.
            return fragment.gridView.isLastRow(position);
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return fragment.gridView.isRightEdge(position);
        }
        // Up and Left are never consumed and go to the default focus search.
        return false;
    }
}
