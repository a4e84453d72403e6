/*
 * Voice scene callback for the live detail grid. It turns 1-based row and column strings into
 * 0-based indexes, looks up that grid cell, and then focuses and clicks it. When parsing fails or
 * no cell is found, it sends the no-result tip back through the voice controller.
 */
package com.letv.search.plugin.detail.activity;

import android.view.View;

import com.letv.core.util.ContextHolder;
import com.letv.search.core.tools.ViewUtils;
import com.letv.search.plugin.R;
import com.letv.search.plugin.voice.SceneCallback;

final class LiveGridSelectListener implements SceneCallback {

    final LiveDetailActivity activity;

    LiveGridSelectListener(final LiveDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSceneResult(final String row, final String column) {
        View view = null;

        try {
            // Row "2" and column "3" become cell (1, 2); a non-numeric value skips the lookup and
            // leaves view null.
            final int dest_row = Integer.parseInt(row) - 1;
            final int dest_col = Integer.parseInt(column) - 1;
            view = ViewUtils.getGridItemView(dest_row, dest_col,
                    activity.gridView);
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
