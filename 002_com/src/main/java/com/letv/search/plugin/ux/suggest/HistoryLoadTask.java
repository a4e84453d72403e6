/*
 * Reads the saved history JSON from preferences, parses it into the SearchHistory's list, then
 * posts a HistoryNotifyTask to the main handler so the listener hears of the change.
 */
package com.letv.search.plugin.ux.suggest;

import com.alibaba.fastjson.JSON;
import com.letv.core.util.HandlerUtils2;
import com.letv.core.util.StringUtils2;
import com.letv.search.plugin.ux.bean.Suggestion;

import java.util.ArrayList;
import java.util.List;

final class HistoryLoadTask implements Runnable {
	final SearchHistory history;

	HistoryLoadTask(SearchHistory history) {
		this.history = history;
	}

	@Override
	public final void run() {
		// Same class-wide lock that addSuggestion, clear and HistorySaveTask use.
		synchronized (SearchHistory.class) {
			List<Suggestion> sugList = new ArrayList<Suggestion>();
			String json = history.prefs.getString(
					history.cacheKey, null);
			if (!StringUtils2.isEmpty(json)) {
				try {
					sugList = JSON.parseObject(json,
							new HistoryTypeReference(this));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// An empty, missing or unparseable stored value leaves the in-memory list unchanged,
			// but the listener is still notified.
			if (sugList.size() > 0) {
				history.suggestions = sugList;
			}

			HandlerUtils2.getMainHandler().post(
					new HistoryNotifyTask(this));
		}
	}
}
