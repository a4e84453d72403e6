/*
 * Handles the retry button of a data error view: button type 2 re-runs the panel's search and
 * records the retry with both SearchReporter and BigDataReporter.
 */
package com.letv.search.plugin.search.panel;

import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.core.view.LetvErrorView;
import com.letv.search.plugin.report.DataErrorReportModel;
import com.letv.search.report.reporter.SearchReporter;

final class SearchResultDataRetryListener implements LetvErrorView.OnRetryClickListener {
    final SearchResultPanel panel;

    SearchResultDataRetryListener(SearchResultPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onBtnClick(int type) {
        switch (type) {
            case 2:
                // The search is retried first, and the two reports are sent after it.
                SearchResultPanel.retrySearch(this.panel);
                SearchReporter.getInstance().report(new DataErrorReportModel().combineParams());
                BigDataReporter.getInstance().reportDataErrorRetry(IDCreator.createPanoSessionId());
                return;
            // Any other button type is ignored, with no search and no report.
            default:
                return;
        }
    }
}
