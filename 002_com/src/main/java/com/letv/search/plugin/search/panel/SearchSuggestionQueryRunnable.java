/*
 * Passes the prompt suggestion to the search suggestion panel's slide controller when its keyword,
 * with angle brackets stripped, differs from the last keyword handled, so repeats are skipped.
 */
package com.letv.search.plugin.search.panel;

import com.letv.search.plugin.ux.bean.Suggestion;
import com.letv.search.plugin.util2.SearchHighlighter;

final class SearchSuggestionQueryRunnable implements Runnable {
    final SearchSuggestionPanel panel;

    SearchSuggestionQueryRunnable(SearchSuggestionPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        if (this.panel.promptSuggestion != null) {
            String stripKeywordMarkers = SearchHighlighter.stripAngleBrackets(this.panel.promptSuggestion.getKeyword());
            // A null lastKeyword compares unequal, so the first suggestion is always sent.
            if (!stripKeywordMarkers.equals(this.panel.lastKeyword)) {
                this.panel.lastKeyword = stripKeywordMarkers;
                Suggestion suggestionData = (Suggestion) this.panel.promptSuggestion.clone();
                this.panel.slideController.onSuggestionSelected(suggestionData, SearchSuggestionPanel.getSuggestPosition(this.panel.focusedView, suggestionData.isSuggestData(), 0));
                // lastKeyword was updated above, so onKeywordCleared receives the newly stripped
                // keyword, after onSuggestionSelected has run.
                this.panel.slideController.onKeywordCleared(this.panel.lastKeyword);
            }
        }
    }
}
