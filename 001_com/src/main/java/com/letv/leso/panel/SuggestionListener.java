package com.letv.leso.panel;

import com.letv.leso.common.search.model.Suggestion;

/**
 * What the older search board's input hears from its suggestion panel.
 */
public interface SuggestionListener {

    /**
     * The user chose this suggestion, as opposed to only resting the focus on it.
     */
    void onSuggestionSelected(Suggestion suggestion);

    /** A suggestion kept the focus a moment: its results may be fetched ahead. */
    void onSuggestionFocused(Suggestion suggestion);

    void onSuggestionsCleared();
}
