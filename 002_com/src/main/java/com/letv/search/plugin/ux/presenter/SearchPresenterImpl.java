package com.letv.search.plugin.ux.presenter;

import com.letv.search.plugin.contract.SearchResultView;
import com.letv.search.plugin.http.model.search.CategoryModel;
import com.letv.search.plugin.ux.bean.ResultColumnBean;
import com.letv.search.plugin.ux.view.SearchViewCallback;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * The result panel's search: the local-app column and the network search of ResultPresenterImpl,
 * told to a SearchResultView.
 */
public final class SearchPresenterImpl extends ResultPresenterImpl implements SearchPresenter {

    /**
     * The view is reached only through the callback built here.
     */
    public SearchPresenterImpl(final SearchResultView view) {
        super(new SearchViewCallback() {
            // A later page that fails leaves the pages already shown.
            @Override
            public void onHideSuggestions() {
            }

            // The first page found nothing (no local app, network on): the no-result path.
            @Override
            public void onQueryChanged(String query) {
                // A changed query ends the search for that query on the view.
                view.onSearchEnd(query);
            }

            // A search that found nothing ends with the recommend cards.
            @Override
            public void onResultsLoaded(String query, List<ResultColumnBean> results, int totalCount,
                    List<CategoryModel> categories, int page, String correctType, String correctedKey) {
                // A null or empty list ends the search instead of showing an empty page; the
                // total, categories and correction are then not passed on.
                if (results == null || results.isEmpty()) {
                    view.onSearchEnd(query);
                } else {
                    view.showResults(query, results, totalCount, categories, page, correctType, correctedKey);
                }
            }

            // No network for the first page.
            @Override
            public void onShowSuggestions() {
                // A request to show suggestions becomes the network error screen.
                view.showNetworkError();
            }
        });
    }

    @Override
    public void search(HashMap<String, Serializable> params) {
        // The whole request goes to the inherited onResultLoaded unchanged.
        onResultLoaded(params);
    }
}
