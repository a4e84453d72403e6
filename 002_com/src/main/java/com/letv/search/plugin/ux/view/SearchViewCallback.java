/*
 * Callbacks from the search view: show and hide suggestions, report query changes, and deliver
 * loaded result columns along with the category, count, exact-tag and redirect-query data.
 */
package com.letv.search.plugin.ux.view;

import com.letv.search.plugin.http.model.search.CategoryModel;
import com.letv.search.plugin.ux.bean.ResultColumnBean;

import java.util.List;

public interface SearchViewCallback {
	public abstract void onHideSuggestions();

	public abstract void onQueryChanged(String query);

	public abstract void onResultsLoaded(String query, List<ResultColumnBean> results, int totalCount, List<CategoryModel> categories, int totalItems, String exactTags, String redirectQuery);

	public abstract void onShowSuggestions();
}
