package com.letv.leso.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.letv.leso.R;

/**
 * Up from the first row goes to the selected month tab; down on the last row and right on the
 * right edge are swallowed.
 */
final class VarietyItemKeyListener implements View.OnKeyListener {

    private final DetailSelectSetVarietyShowFragment fragment;

    VarietyItemKeyListener(DetailSelectSetVarietyShowFragment fragment) {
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
        // Up is consumed only on the first row. On other rows it goes to the default search.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && fragment.currentGrid.isFirstRow(position)) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                fragment.focusSelectedTab();
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Down is consumed on the last row, so the focus stays there.
            return fragment.currentGrid.isLastRow(position);
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return fragment.currentGrid.isRightEdge(position);
        }
        // Left is never consumed.
        return false;
    }
}
