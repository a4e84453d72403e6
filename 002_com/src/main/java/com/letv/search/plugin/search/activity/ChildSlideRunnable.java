/*
 * Runs after a panel slide. It clears the activity's sliding flag, shows the now-current panel,
 * calls notifyPanels with 0, and tells the voice presenter which of the three positions is
 * showing.
 */
package com.letv.search.plugin.search.activity;

import com.letv.search.plugin.ux.presenter.PanelSlidePosition;

final class ChildSlideRunnable implements Runnable {

    final ChildSearchBoardActivity activity;

    ChildSlideRunnable(ChildSearchBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.slidingInProgress = false;
        activity.currentPanel.onPanelShow();
        activity.notifyPanels(0);
        if (activity.currentPanel == activity.inputPanel) {
            if (activity.voiceInput != null) {
                activity.voiceInput.optimizeCommand(PanelSlidePosition.INPUT);
            }
        } else if (activity.currentPanel == activity.suggestionPanel) {
            if (activity.voiceInput != null) {
                activity.voiceInput.optimizeCommand(PanelSlidePosition.SUGGESTION);
            }
        } else {
            // Any panel other than input or suggestion counts as the result position; each branch
            // is skipped when there is no voice presenter.
            if (activity.voiceInput != null) {
                activity.voiceInput.optimizeCommand(PanelSlidePosition.RESULT);
            }
        }
    }
}
