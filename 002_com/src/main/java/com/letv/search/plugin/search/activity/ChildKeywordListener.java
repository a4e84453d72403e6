/*
 * Keyword listener bound to the owning activity. It finishes the activity when the exit command
 * word arrives, and turns a non-empty global keyword into a search shown on the result panel.
 */
package com.letv.search.plugin.search.activity;

import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.ux.presenter.KeywordListener;
import com.letv.search.plugin.ux.bean.Suggestion;

final class ChildKeywordListener implements KeywordListener {

    final ChildSearchBoardActivity activity;

    ChildKeywordListener(ChildSearchBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onKeywordChanged(String keyword) {
        // The comparison ignores case, so any case variant of the exit command string finishes the
        // activity; empty or null keywords are skipped before the string lookup.
        if (!StringUtils2.isEmpty(keyword)
                && keyword.equalsIgnoreCase(activity.getResources().getString(R.string.pre_command_exit))) {
            activity.finish();
        }
    }

    @Override
    public final boolean matchesKeyword(String globalKeyword, String fulltext) {
        activity.logger.info("global keyword = " + globalKeyword);
        if (StringUtils2.isEmpty(globalKeyword)) {
            return false;
        }

        // The result panel gets the suggestion before the search starts. The view slides only if
        // the result panel reports children right after startSearch; an empty keyword returns
        // false with nothing changed.
        Suggestion suggestion = new Suggestion();
        suggestion.setKeyword(globalKeyword);
        suggestion.setTextType(4);
        activity.resultPanel.setSuggestion(suggestion, "0");
        activity.suggestionPanel.updateQuery(globalKeyword, true);
        activity.resultPanel.startSearch(globalKeyword, fulltext);
        if (activity.resultPanel.hasChildren()) {
            activity.slideToPanel(activity.resultPanel);
        }
        return true;
    }
}
