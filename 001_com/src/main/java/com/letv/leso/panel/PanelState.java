package com.letv.leso.panel;

/**
 * What the older search board's result panel shows: nothing yet, a search under way, its results,
 * no results (with recommendations), or an error with a retry button.
 */
enum PanelState {
    /**
     * Only ERROR offers the retry button; EMPTY shows the recommendations instead.
     */
    BLANK, LOADING, SHOWING, EMPTY, ERROR
}
