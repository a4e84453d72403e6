package com.letv.leso.panel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.letv.leso.common.search.SearchBoardDataEngine;
import com.letv.leso.common.search.model.Suggestion;

import java.util.List;

/**
 * The suggestion panel's main-thread handler, on which it delays the fetch for a focused
 * suggestion. It also hears the search's data engine (registered through SearchIdGenerator): the
 * suggestions for a typed or spoken keyword (headed by the keyword itself), or the history and
 * recommendations (history under the header that clears it).
 */
final class SuggestionHandler extends Handler {

    private final SearchSuggestionPanel panel;

    SuggestionHandler(SearchSuggestionPanel panel) {
        super(Looper.getMainLooper());
        this.panel = panel;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case SearchBoardDataEngine.MSG_SUGGESTIONS_KEYWORD_SUGGESTIONS:
        case SearchBoardDataEngine.MSG_SUGGESTIONS_VOICE_SUGGESTIONS:
        // An immediate search is listed like typed keywords, with the keyword itself as the first
        // row.
        case SearchBoardDataEngine.MSG_SUGGESTIONS_IMMEDIATELY_SEARCH:
            show((List<Suggestion>) msg.obj, SuggestionMode.KEYWORD_SUGGESTIONS, false);
            break;
        case SearchBoardDataEngine.MSG_SUGGESTIONS_CONTAINING_HISTORY:
            // Only history shows the header with its clear button. The mode stays null, so the
            // first row is not skipped.
            show((List<Suggestion>) msg.obj, null, true);
            break;
        case SearchBoardDataEngine.MSG_SUGGESTIONS_RECOMMENDS:
            show((List<Suggestion>) msg.obj, null, false);
            break;
        }
    }

    private void show(List<Suggestion> suggestions, SuggestionMode mode, boolean history) {
        panel.suggestionMode = mode;
        panel.headerView.setVisibility(history ? View.VISIBLE : View.GONE);
        panel.adapter.setSuggestions(suggestions);
        panel.adapter.notifyDataSetChanged();
    }
}
