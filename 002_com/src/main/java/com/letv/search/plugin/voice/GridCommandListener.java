/*
 * Handles a grid voice result by finding the spoken row and column in the binder's grid, then
 * focusing and clicking that item. When no item is found it answers with a no-result prompt
 * instead.
 */
package com.letv.search.plugin.voice;

import android.view.View;

import com.letv.core.util.ContextHolder;
import com.letv.search.core.tools.ViewUtils;
import com.letv.search.plugin.R;

final class GridCommandListener implements SceneCallback {

    GridCommandListener(PageGridVoiceBinder pageGridVoiceBinder) {
        super();
        binder = pageGridVoiceBinder;
    }

    final PageGridVoiceBinder binder;

    @Override
    public final void onSceneResult(String rowRightNow, String columnRightNow) {
        View view = null;
        try {
            // Spoken positions are one-based: row "2", column "3" looks up zero-based row 1,
            // column 2. Non-numeric input leaves view null and falls through to the prompt.
            view = ViewUtils.getGridItemView(Integer.parseInt(rowRightNow) - 1,
                    Integer.parseInt(columnRightNow) - 1, binder.gridView);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (view != null) {
            view.requestFocus();
            view.performClick();
            return;
        } else {
            String prompt = ContextHolder.getContext().getResources()
                    .getString(R.string.leso_voice_no_result_tip);
            binder.voiceController.addSceneAnswer(prompt);
            return;
        }
    }
}
