/*
 * Rebuilds the presenter's shared suggestions list from cached history whenever the history source
 * reports a change, then starts the top-words load, whose listener appends to the same list and
 * hands it to the view.
 */
package com.letv.search.plugin.ux.presenter;

import com.letv.search.plugin.ux.bean.Suggestion;
import com.letv.search.plugin.ux.suggest.HistoryListener;

final class CacheReadListener2
    implements HistoryListener
{
    CacheReadListener2(SuggestPresenter2 presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onSuggestionsChanged()
    {
        presenter.logger.info("initListener onReadCacheData");
        presenter.logger.info("loadHistory.......");
        if (presenter.suggestions.size() > 0)
            presenter.suggestions.clear();
        presenter.cachedSuggestions = presenter.cacheSource.getSuggestions();
        presenter.hasCache = presenter.cachedSuggestions != null && presenter.cachedSuggestions.size() > 0;
        if (presenter.hasCache)
        {
            // At most six cached entries are copied; with ten cached items only the first six are
            // added, and the cached Suggestion objects are flagged in place.
            for (int i = 0; i < presenter.cachedSuggestions.size() && presenter.suggestions.size() < 6; i++)
            {
                Suggestion suggestion = presenter.cachedSuggestions.get(i);
                suggestion.setIsSuggestData(false);
                presenter.suggestions.add(suggestion);
            }

        }
        // Runs even with an empty cache, so top words still appear without history.
        presenter.historyReader.loadTopWords();
    }

    final SuggestPresenter2 presenter;
}
