/*
 * On a click, tells the search model to run either its recommend search or its inevitable search,
 * then restarts the result search with the model's real key.
 */
package com.letv.search.plugin.search.panel;

import android.view.View;

import com.letv.core.util.StringUtils2;

final class SearchResultClickListener implements View.OnClickListener {
    final SearchResultPanel panel;

    SearchResultClickListener(SearchResultPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        if (this.panel.searchModel.isRecommendSearch()) {
            this.panel.searchModel.onRecommendSearch();
        } else {
            this.panel.searchModel.onInevitableSearch();
        }
        // When the real key is empty after that call, the old results stay, no loading view is
        // shown and no search starts.
        if (!StringUtils2.isEmpty(this.panel.searchModel.getRealKey())) {
            // The old results are cleared before loading is shown and the new search begins.
            SearchResultPanel.clearResults(this.panel);
            this.panel.showLoading();
            SearchResultPanel.search(this.panel, this.panel.searchModel.getRealKey());
        }
    }
}
