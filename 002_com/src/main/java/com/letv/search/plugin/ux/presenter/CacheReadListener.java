/*
 * Rebuilds the presenter's history list from the search-history cache when the cache reports a
 * change, then asks for top words, whose listener appends to that same list and shows it.
 */
package com.letv.search.plugin.ux.presenter;

import com.letv.search.plugin.ux.bean.Suggestion;

import java.util.List;

final class CacheReadListener implements
		com.letv.search.plugin.ux.suggest.HistoryListener {

	final SuggestPresenterImpl presenter;

	CacheReadListener(SuggestPresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onSuggestionsChanged() {
		presenter.logger.info("initListener onReadCacheData");
		List<Suggestion> data = presenter.suggestCache.getSuggestions();
		// The list is rebuilt when a refresh was requested, when both the cache and history are
		// empty, or when the cache size differs from the last copy taken.
		if ((presenter.needRefresh
				|| (data.size() == 0 && (presenter.history == null || presenter.history
						.size() == 0)) || (data.size() > 0 && (presenter.suggestionData == null || data
				.size() != presenter.suggestionData.size())))) {

			presenter.needRefresh = false;
			presenter.logger.info("loadHistory.......");
			if (presenter.history.size() > 0) {
				presenter.history.clear();
			}
			presenter.suggestionData = presenter.suggestCache.getSuggestions();
			presenter.hasSuggestData = presenter.suggestionData != null
					&& presenter.suggestionData.size() > 0;
			if (presenter.hasSuggestData) {
				Suggestion sg = null;
				// At most six cached entries enter history, and each is marked as not suggestion
				// data, which changes the cached object itself.
				for (int i = 0; i < presenter.suggestionData.size()
						&& presenter.history.size() < 6; i++) {
					sg = presenter.suggestionData.get(i);
					sg.setIsSuggestData(false);
					presenter.history.add(sg);
				}
			}
			presenter.topWordsLoader.loadTopWords();
		}
	}

}
