package com.letv.leso.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.letv.leso.R;

/**
 * Keeps the focus inside the actors grid: down on the last row is swallowed.
 */
final class ActorKeyListener implements View.OnKeyListener {

    private final DetailActorsFragment fragment;

    ActorKeyListener(DetailActorsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // A missing tag becomes the string "null", fails to parse and falls back to 0.
        int position = 0;
        try {
            // A view without a numeric position tag counts as the first item.
            position = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));
        } catch (NumberFormatException e) {
            position = 0;
        }
        // Both the press and the release of down on the last row are consumed. Every other key
        // returns false, so normal focus moves go on.
        return keyCode == KeyEvent.KEYCODE_DPAD_DOWN && fragment.gridView.isLastRow(position);
    }
}
