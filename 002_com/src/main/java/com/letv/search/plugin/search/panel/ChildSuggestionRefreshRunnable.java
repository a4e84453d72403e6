/*
 * Calls the child suggestion panel's updateKeyword, so that refresh can be posted or scheduled as
 * a Runnable.
 */
package com.letv.search.plugin.search.panel;

final class ChildSuggestionRefreshRunnable implements Runnable {
    final ChildSearchSuggestionPanel panel;

    ChildSuggestionRefreshRunnable(ChildSearchSuggestionPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.panel.updateKeyword();
    }
}
