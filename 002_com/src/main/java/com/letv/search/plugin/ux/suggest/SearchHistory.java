/*
 * Keeps up to six recent search keywords, newest first, in memory and in a private preferences
 * file. Edits run under the class lock and end with an asynchronous save through HistorySaveTask;
 * load runs HistoryLoadTask on an executor, which replaces the list and notifies the listener on
 * the main thread.
 */
package com.letv.search.plugin.ux.suggest;

import android.content.Context;
import android.content.SharedPreferences;

import com.letv.core.executor.CachedTaskExecutor;
import com.letv.core.log.Logger2;
import com.letv.core.util.ContextHolder;
import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.util2.PanoResourceProvider;
import com.letv.search.plugin.util2.SearchHighlighter;
import com.letv.search.plugin.ux.bean.Suggestion;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史记录数据接口
 */
public class SearchHistory implements HistoryModel {

	/**
	 * 存储的键值文件
	 */
	private final String cacheName = "pano_cache";

	/**
	 * 日志输出
	 */
	private static final Logger2 LOG = new Logger2("HistoryModelImpl");

	/**
	 * addSuggestion and HistoryLoadTask swap in a new list, while clear empties this one in place.
	 */
	List<Suggestion> suggestions;

	/**
	 * 最后一个搜索关键字
	 */
	private String lastKeyword;

	/**
	 * Preferences key for the stored JSON, read from a string resource.
	 */
	String cacheKey;
	SharedPreferences prefs;

	/**
	 * 数据变化事件的监听者
	 */
	HistoryListener listener;

	public SearchHistory() {
		suggestions = new ArrayList<>();
		prefs = ContextHolder.getContext().getSharedPreferences(cacheName,
				Context.MODE_PRIVATE);
		cacheKey = ContextHolder.getContext().getResources()
				.getString(PanoResourceProvider.getHistoryDataKey());
	}

	@Override
	public final List<Suggestion> getSuggestions() {
		return suggestions;
	}

	@Override
	public final void setListener(HistoryListener listener) {
		this.listener = listener;
		// A non-empty list is reported to the new listener at once.
		if (suggestions.size() > 0) {
			listener.onSuggestionsChanged();
		}
	}

	@Override
	public final void addSuggestion(Suggestion suggestion) {
		// Skips null, and a keyword equal after stripping angle brackets to the last one added;
		// lastKeyword is unset after construction or clear, so nothing is skipped then.
		if (suggestion == null
				|| (StringUtils2.isEmpty(lastKeyword) ? false : SearchHighlighter
						.stripAngleBrackets(suggestion.getKeyword()).equals(
								lastKeyword))) {
			LOG.info("keyword is equal");
			return;
		}

		synchronized (SearchHistory.class) {
			List<Suggestion> mdatas = new ArrayList<Suggestion>();
			String keyword = SearchHighlighter.stripAngleBrackets(suggestion
					.getKeyword());
			suggestion.setKeyword(keyword);
			lastKeyword = keyword;
			suggestion.setTextType(1);
			mdatas.add(suggestion);
			// New suggestion first, then older entries with a different keyword, capped at six.
			// Example: adding b to [a, b, c] gives [b, a, c].
			for (int i = 0; i < suggestions.size() && mdatas.size() < 6; ++i) {
				Suggestion filterSuggestion = suggestions.get(i);
				if (!filterSuggestion.getKeyword().equals(
						suggestion.getKeyword())) {
					mdatas.add(filterSuggestion);
				}
			}
			suggestions = mdatas;
			save();
		}
	}

	private void save() {
		CachedTaskExecutor.execute3(new HistorySaveTask(this));
	}

	@Override
	public final void clear() {
		synchronized (SearchHistory.class) {
			suggestions.clear();
			lastKeyword = null;
			save();
		}
	}

	@Override
	public final void load() {
		CachedTaskExecutor.execute3(new HistoryLoadTask(this));
	}
}
