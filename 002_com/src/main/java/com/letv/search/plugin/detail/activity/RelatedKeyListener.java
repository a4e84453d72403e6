/*
 * Key listener for related-grid items. It consumes DPAD_RIGHT when the item is the grid's last
 * position, which stops the default handling of that key; every other key is passed on.
 */
package com.letv.search.plugin.detail.activity;

import android.view.KeyEvent;
import android.view.View;

import com.letv.search.plugin.R;

final class RelatedKeyListener implements View.OnKeyListener {

    final DetailMoreRelatedActivity activity;

    RelatedKeyListener(final DetailMoreRelatedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(final View v, final int keyCode, final KeyEvent event) {
        int index = 0;
        try {
            // The tag is parsed for every key event, and a bad tag falls back to index 0.
            index = Integer.parseInt(String.valueOf(v.getTag(R.id.position_index)));
        } catch (final Exception e) {
            e.printStackTrace();
        }
        if ((KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) && activity.gridView.isLastPosition(index)) {
            return true;
        }
        return false;
    }

}
