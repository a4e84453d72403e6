/*
 * Receives the network search outcome for one results request and merges it with the local-app
 * column already built for that request before handing everything to the search view. On failure
 * it either hides the suggestions, shows them, re-queries the keyword or delivers the local apps
 * alone. On success it refreshes the shared CategoryManager state, prepends an all-type category
 * when there are several, and appends the grouped network results after the local column.
 */
package com.letv.search.plugin.ux.presenter;

import com.letv.core.util.ContextHolder;
import com.letv.search.core.tools.NetWorkTools;
import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.search.CategoryModel;
import com.letv.search.plugin.util2.ResultColumnBuilder;
import com.letv.search.plugin.util2.SearchParams;
import com.letv.search.plugin.ux.bean.ResultColumnBean;
import com.letv.search.plugin.ux.suggest.CategoryManager;

import java.util.List;

final class AllTypeListener implements
		com.letv.search.plugin.ux.suggest.SearchResultView {

	final ResultPresenterImpl presenter;
	final ResultColumnBean bean;
	final List resultList;
	final int page;

	AllTypeListener(ResultPresenterImpl presenter, ResultColumnBean bean,
			List localAppResult, int page) {
		this.presenter = presenter;
		this.bean = bean;
		resultList = localAppResult;
		this.page = page;
	}

	@Override
	public final void onError(String keyword) {
		presenter.logger.info("loadAllType onResultFailLoaded..." + "keyword="
				+ keyword);
		// Later pages never fall back to suggestions or to local-only results, so a failure there
		// just hides the suggestion list.
		if (page > 1) {
			presenter.view.onHideSuggestions();
		} else if (bean == null || bean.getResultList() == null
				|| bean.getResultList().size() <= 0) {
			if (NetWorkTools.isNetworkAvailable()) {
				presenter.view.onQueryChanged(keyword);
			} else {
				presenter.view.onShowSuggestions();
			}

		} else {
			// With local matches present, page one still shows them, with the total equal to the
			// local app count and the categories rebuilt from nothing.
			CategoryManager.reset();
			List<CategoryModel> tempCategoList = CategoryManager
					.updateCategories(null);
			presenter.view.onResultsLoaded(keyword, resultList, bean
					.getResultList().size(), tempCategoList, page, null, null);
		}
	}

	@Override
	public final void onResult(String keyword,
			List searchResults, int totalNum,
			List<CategoryModel> categories, String dataType, String dataReport) {
		presenter.logger.info("loadAllType onResultSuccessLoaded..."
				+ "keyword=" + keyword);
		if (bean != null && bean.getResultList() != null
				&& bean.getResultList().size() > 0) {
			CategoryManager.reset();
			CategoryManager.updateCategories(categories);
		}
		// For example, three server categories become four, with the all-type entry at index 0
		// carrying the current dt parameter, while a single category gets no such entry; the list
		// passed in is itself modified.
		if (categories != null && categories.size() > 1) {
			CategoryManager.reset();
			if (categories != null && categories.size() > 0) {
				CategoryModel allTypeModel = new CategoryModel();
				allTypeModel.setDt(SearchParams.getDtParam());
				allTypeModel.setName(ContextHolder.getContext().getString(
						R.string.search_result_all_type));
				categories.add(0, allTypeModel);
			}
		}
		resultList.addAll(ResultColumnBuilder
				.groupResultsByColumn(searchResults));
		presenter.view.onResultsLoaded(keyword, resultList, totalNum,
				categories, page, dataType, dataReport);
	}
}
