/*
 * Gives focus to the result panel's result view, and does nothing when that view has not been set.
 */
package com.letv.search.plugin.search.panel;

final class SearchResultFocusRunnable implements Runnable {
    final SearchResultPanel panel;

    SearchResultFocusRunnable(SearchResultPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        if (this.panel.resultView != null) {
            this.panel.resultView.requestFocus();
        }
    }
}
