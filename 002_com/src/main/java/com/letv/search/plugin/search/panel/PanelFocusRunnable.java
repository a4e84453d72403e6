/*
 * Passes the panel's current isHidden flag to its onPanelVisibility method when run.
 */
package com.letv.search.plugin.search.panel;

final class PanelFocusRunnable implements Runnable {
    final SlideableSearchPanel panel;
    PanelFocusRunnable(SlideableSearchPanel panel) {
        this.panel = panel;
    }
    @Override
    public final void run() {
            panel.onPanelVisibility(panel.isHidden);
    }
}
