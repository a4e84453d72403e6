package com.letv.leso.panel;

/**
 * What the suggestion panel lists; keyword suggestions start with the typed keyword itself, so the
 * panel focuses the second row first.
 */
enum SuggestionMode {
    /**
     * The only mode. A null mode means history or recommendations, which are focused from the
     * first row.
     */
    KEYWORD_SUGGESTIONS
}
