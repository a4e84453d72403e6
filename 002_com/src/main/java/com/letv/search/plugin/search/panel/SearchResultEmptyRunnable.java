/*
 * Holds a SearchResultPanel, but its run method performs no action when invoked.
 */
package com.letv.search.plugin.search.panel;

final class SearchResultEmptyRunnable implements Runnable {
    final SearchResultPanel panel;

    SearchResultEmptyRunnable(SearchResultPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
    }
}
