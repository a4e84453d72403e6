package com.letv.search.plugin.search.panel;

import android.support.v7.widget.GridLayoutManager;

/**
 * Span sizes for the suggestion grid.
 */
final class ChildSuggestionSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ChildSearchSuggestionPanel panel;

    ChildSuggestionSpanSizeLookup(ChildSearchSuggestionPanel panel) {
        this.panel = panel;
    }

    // Items of type 2 take two spans, all others take six.
    @Override
    public final int getSpanSize(int position) {
        // With a six-span grid this puts three type-2 items in a row, every other item in a full
        // row.
        return this.panel.suggestionAdapter.getItemViewType(position) != 2 ? 6 : 2;
    }
}
