/*
 * Coordinates three loaders around one shared history list: typed input fetches server
 * suggestions, empty input reloads the history cache, and each cache change triggers a top-words
 * load. The listeners registered in the constructor write into history and the other
 * package-visible fields and report to the view.
 */
package com.letv.search.plugin.ux.presenter;

import com.letv.core.log.TagLogger;
import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.ux.bean.Suggestion;
import com.letv.search.plugin.ux.view.SuggestionsCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索关键字建议实现类<br>
 */
public final class SuggestPresenterImpl implements SuggestPresenter {

	private com.letv.search.plugin.ux.suggest.SuggestPresenter suggestLoader;

	TagLogger logger = new TagLogger(
			"SuggestPresenterImpl");
	SuggestionsCallback view;
	List<Suggestion> history;
	/**
	 * Starts true so that the first cache read rebuilds history. Clear, clicks and non-empty input
	 * set it again because they change the cache or overwrite history with server suggestions.
	 */
	boolean needRefresh = true;
	com.letv.search.plugin.ux.suggest.HistoryModel suggestCache;
	boolean hasSuggestData;
	List<Suggestion> suggestionData;
	String keyword;
	com.letv.search.plugin.ux.suggest.TopWordsPresenter topWordsLoader;

	public SuggestPresenterImpl(SuggestionsCallback view) {
		history = new ArrayList<Suggestion>();
		suggestCache = new com.letv.search.plugin.ux.suggest.SearchHistory();
		suggestLoader = new com.letv.search.plugin.ux.suggest.SuggestPresenterImpl();
		topWordsLoader = new com.letv.search.plugin.ux.suggest.TopWordsPresenterImpl();

		this.view = view;
		topWordsLoader.setListener(new TopWordsListener(this));
		suggestLoader.setListener(new SuggestListener(this));
		suggestCache.setListener(new CacheReadListener(this));
	}

	/**
	 * 清空历史记录
	 */
	@Override
	public final void clear() {
		needRefresh = true;
		suggestCache.clear();
	}

	@Override
	public final void onSuggestionClick(Suggestion suggestion) {
		needRefresh = true;
		suggestCache.addSuggestion(suggestion);
	}

	@Override
	public final void onKeywordInput(String input) {
		logger.info("load keyInput = " + input);
		keyword = input;
		if (StringUtils2.isEmpty(input)) {
			suggestCache.load();

		} else {
			needRefresh = true;
			suggestLoader.loadSuggest(input);
		}
	}
}
