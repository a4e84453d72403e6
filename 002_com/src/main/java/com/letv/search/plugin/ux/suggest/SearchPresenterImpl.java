/*
 * Runs a search through a fresh SearchProvider per call and forwards its result to the
 * SearchResultView as either onResult or onError.
 */
package com.letv.search.plugin.ux.suggest;

import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.search.ResultListener;
import com.letv.search.plugin.search.SearchProvider;
import com.letv.search.plugin.util2.StrokeConverter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索请求类
 */
public final class SearchPresenterImpl implements ResultListener, SearchListener {
	
	/**
	 * 搜索结果请求类
	 */
	SearchProvider searcher;
	
	/** 结果回调 */
	private SearchResultView view;

	@Override
	public final void setSearchResultView(SearchResultView view) {
		this.view = view;
	}
	
	@Override
	public final void notifyResult(String keyword, Object result,
			int totalPage, List relatedSearch, int responseCode,
			String suggestion, final String or) {
		List data = null;

		data = (List) result;

		// A response code of zero counts as success; any other code goes to onError with the
		// keyword.
		if (responseCode == 0) {
			view.onResult(keyword, data, totalPage,
					relatedSearch, suggestion, or);// 成功回调
		} else {
			view.onError(keyword);// 错误回调
		}
	}

	@Override
	public final void search(HashMap<String, Serializable> parameter) {
		String word = (String) parameter.get("word");
		// An empty or missing word starts no search.
		if (StringUtils2.isEmpty(word)) {
			return;
		}
		// The previous provider is detached first so its later results no longer reach this
		// presenter.
		if (searcher != null) {
			searcher.removeListener(this);
		}
		searcher = new SearchProvider();
		searcher.addListener(this);
		parameter.put("word", StrokeConverter.convertStrokes(word));
		searcher.search(parameter);
	}

}
