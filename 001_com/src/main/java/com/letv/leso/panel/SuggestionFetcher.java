package com.letv.leso.panel;

import com.letv.leso.common.search.model.Suggestion;

/**
 * Tells the panel's listeners that a suggestion kept the focus, so its results can be fetched.
 */
final class SuggestionFetcher implements Runnable {

    private final SearchSuggestionPanel panel;
    /**
     * Each focus change replaces it, so a fetcher that is reposted sends only the latest
     * suggestion.
     */
    private Suggestion suggestion;

    SuggestionFetcher(SearchSuggestionPanel panel) {
        this.panel = panel;
    }

    void setSuggestion(Suggestion suggestion) {
        this.suggestion = suggestion;
    }

    @Override
    public void run() {
        // Nothing is sent before a suggestion has been set.
        if (suggestion != null) {
            for (SuggestionListener listener : panel.listeners) {
                listener.onSuggestionFocused(suggestion);
            }
        }
    }
}
