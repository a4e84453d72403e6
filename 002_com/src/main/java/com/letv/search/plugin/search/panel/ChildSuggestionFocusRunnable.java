/*
 * Moves focus onto the first child view of the suggestion list, and does nothing when the list has
 * no child at index 0.
 */
package com.letv.search.plugin.search.panel;

final class ChildSuggestionFocusRunnable implements Runnable {
    final ChildSearchSuggestionPanel panel;

    ChildSuggestionFocusRunnable(ChildSearchSuggestionPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        if (this.panel.suggestionList.getChildAt(0) != null) {
            this.panel.suggestionList.getChildAt(0).requestFocus();
        }
    }
}
