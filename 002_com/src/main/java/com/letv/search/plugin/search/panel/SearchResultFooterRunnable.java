/*
 * Calls the result view's moveFocus with the value 33, and resultView must be non-null when this
 * runs.
 */
package com.letv.search.plugin.search.panel;

final class SearchResultFooterRunnable implements Runnable {
    final SearchResultPanel panel;

    SearchResultFooterRunnable(SearchResultPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.panel.resultView.moveFocus(33);
    }
}
