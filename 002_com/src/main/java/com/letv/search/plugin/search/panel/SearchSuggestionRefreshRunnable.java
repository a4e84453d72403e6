/*
 * Calls the suggestion panel's onSuggestionSelected, so that call can be posted or scheduled as a
 * Runnable.
 */
package com.letv.search.plugin.search.panel;

final class SearchSuggestionRefreshRunnable implements Runnable {
    final SearchSuggestionPanel panel;

    SearchSuggestionRefreshRunnable(SearchSuggestionPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.panel.onSuggestionSelected();
    }
}
