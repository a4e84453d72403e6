/*
 * Calls the result view's moveFocus with the value 130, and resultView must be non-null when this
 * runs.
 */
package com.letv.search.plugin.search.panel;

final class SearchResultHeaderRunnable implements Runnable {
    final SearchResultPanel panel;

    SearchResultHeaderRunnable(SearchResultPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.panel.resultView.moveFocus(130);
    }
}
