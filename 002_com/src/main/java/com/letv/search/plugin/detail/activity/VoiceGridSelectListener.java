/*
 * Voice scene callback for the detail activity. It converts 1-based row and column strings to
 * 0-based indexes, finds that cell in the current fragment's grid, then focuses and clicks it.
 * With no current fragment, unparsable input or no matching cell, it answers through the voice
 * controller with the no-result tip.
 */
package com.letv.search.plugin.detail.activity;

import android.view.View;

import com.letv.core.util.ContextHolder;
import com.letv.search.core.tools.ViewUtils;
import com.letv.search.plugin.R;
import com.letv.search.plugin.voice.SceneCallback;
import com.letv.search.plugin.voice.SceneVoiceFragment;

final class VoiceGridSelectListener implements SceneCallback {

    final DetailActivity activity;

    VoiceGridSelectListener(final DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSceneResult(final String row, final String column) {
        View view = null;

        try {
            // Row "1" and column "1" target cell (0, 0). Both are parsed before the fragment
            // lookup, so a bad column also skips the lookup.
            final int dest_row = Integer.parseInt(row) - 1;
            final int dest_col = Integer.parseInt(column) - 1;
            final SceneVoiceFragment currentFragment = activity
                    .getCurrentFragment();
            if (null != currentFragment) {
                view = ViewUtils.getGridItemView(dest_row, dest_col,
                        currentFragment.getGridView());
            }
        } catch (final NumberFormatException e) {
            e.printStackTrace();
        }
        if (null != view) {
            view.requestFocus();
            view.performClick();
        } else {
            final String message = ContextHolder.getContext().getResources()
                    .getString(R.string.leso_voice_no_result_tip);
            activity.voiceController.addSceneAnswer(message);
        }
    }

}
