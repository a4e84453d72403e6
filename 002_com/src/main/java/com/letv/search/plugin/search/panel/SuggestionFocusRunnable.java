/*
 * Moves focus to the suggestion list's first child. It is posted 200 ms after new suggestions
 * arrive and does nothing if the list then has no child.
 */
package com.letv.search.plugin.search.panel;

final class SuggestionFocusRunnable implements Runnable {
    final SearchSuggestionPanel panel;

    SuggestionFocusRunnable(SearchSuggestionPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        if (panel.suggestionList.getChildAt(0) != null)
            panel.suggestionList.getChildAt(0).requestFocus();
    }
}
