/*
 * Receives suggest data for a keyword; data is null on failure.
 */
package com.letv.search.plugin.ux.suggest;

import com.letv.search.plugin.http.model.suggest.SuggestData;

public interface SuggestListener {

	void onSuggestLoaded(String keyword, SuggestData data);
}
