/*
 * Serializes the current suggestion list to JSON and stores it under cacheKey, holding the shared
 * class lock; apply writes to disk asynchronously.
 */
package com.letv.search.plugin.ux.suggest;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

final class HistorySaveTask implements Runnable {
	final SearchHistory history;

	HistorySaveTask(SearchHistory history) {
		this.history = history;
	}

	@Override
	public final void run() {
		String json = "";
		synchronized (SearchHistory.class) {
			SharedPreferences.Editor editor = history.prefs.edit();
			json = JSON.toJSONString(history.suggestions);
			editor.putString(history.cacheKey, json);
			editor.apply();
		}
	}
}
