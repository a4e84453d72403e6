/*
 * Forwards a card view's focus changes to its holder's applyFocusStyle, which restyles the card
 * and then notifies the adapter's focus listener.
 */
package com.letv.search.plugin.search.adapter;

import android.view.View;

final class SuggestionFocusListener implements View.OnFocusChangeListener {
    final SuggestionCardChildHolder holder;
    final SuggestionAdapter adapter;

    SuggestionFocusListener(SuggestionCardChildHolder cardChildHolder, SuggestionAdapter suggestionAdapter) {
        holder = cardChildHolder;
        adapter = suggestionAdapter;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        holder.applyFocusStyle(v, hasFocus);
    }
}
