package com.letv.leso.activity;

import android.view.KeyEvent;
import android.view.View;

import com.letv.leso.R;

/**
 * Swallows the right key on the last related item, so the focus stays in the grid.
 */
final class RelatedKeyListener implements View.OnKeyListener {

    private final DetailMoreRelatedActivity activity;

    RelatedKeyListener(DetailMoreRelatedActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        int position = 0;
        try {
            // A view without a numeric position tag counts as the first item.
            position = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));
        } catch (NumberFormatException e) {
            position = 0;
        }
        // The key action is not checked, so both the press and the release of that key are
        // swallowed; every other key goes on to the view.
        return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && activity.gridView.isLastPosition(position);
    }
}
