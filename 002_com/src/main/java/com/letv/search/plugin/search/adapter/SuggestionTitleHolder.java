/*
 * Holds the title row of the suggestion list. bindLabel sets a fixed title from
 * PanoResourceProvider whatever the bound item is, and the adapter sets the row's tags and
 * listeners.
 */
package com.letv.search.plugin.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.letv.search.plugin.R;
import com.letv.search.plugin.util2.PanoResourceProvider;

final class SuggestionTitleHolder extends RecyclerView.ViewHolder {
    final SuggestionAdapter adapter;

    private TextView titleView;

    public SuggestionTitleHolder(SuggestionAdapter suggestionAdapter, View view) {
        super(view);
        adapter = suggestionAdapter;
        titleView = (TextView) view.findViewById(R.id.suggestion_title_text);
    }

    public void bindLabel() {
        titleView.setText(PanoResourceProvider.getRecommendHotWordTitle());
    }
}
