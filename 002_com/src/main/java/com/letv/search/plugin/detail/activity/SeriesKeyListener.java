/*
 * Key listener for series-grid items. It consumes DPAD_RIGHT when the item is the grid's last
 * position and lets every other key through.
 */
package com.letv.search.plugin.detail.activity;

import android.view.KeyEvent;
import android.view.View;

import com.letv.search.plugin.R;

final class SeriesKeyListener implements View.OnKeyListener {

    final DetailMoreSeriesActivity activity;

    SeriesKeyListener(final DetailMoreSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(final View view, final int keyCode, final KeyEvent event) {
        // The tag is parsed only for DPAD_RIGHT, unlike the related-grid listener; a bad tag means
        // index 0.
        if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {
            int index = 0;
            try {
                index = Integer.parseInt(String.valueOf(view.getTag(R.id.position_index)));
            } catch (final Exception e) {
                e.printStackTrace();
            }
            if (activity.gridView.isLastPosition(index)) {
                return true;
            }
        }
        return false;
    }

}
