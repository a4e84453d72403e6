/*
 * Handles both buttons of an error view: type 1 retries the search and logs a data error retry,
 * and type 2 opens the system network settings and logs a network settings click.
 */
package com.letv.search.plugin.search.panel;

import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.core.tools.NetWorkTools;
import com.letv.search.core.view.LetvErrorView;
import com.letv.search.plugin.report.DataErrorReportModel;
import com.letv.search.plugin.report.NetWorkErrorReportModel;
import com.letv.search.report.reporter.SearchReporter;

final class SearchResultRetryListener implements LetvErrorView.OnRetryClickListener {
    final SearchResultPanel panel;

    SearchResultRetryListener(SearchResultPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onBtnClick(int type) {
        switch (type) {
            case 1:
                // Type 1 sends the same pair of data error reports that the data-only retry
                // listener sends for its type 2.
                SearchResultPanel.retrySearch(this.panel);
                SearchReporter.getInstance().report(new DataErrorReportModel().combineParams());
                BigDataReporter.getInstance().reportDataErrorRetry(IDCreator.createPanoSessionId());
                return;
            case 2:
                // Only the settings screen is opened here, and no search is retried.
                NetWorkTools.startNetSetting(this.panel.getContext());
                SearchReporter.getInstance().report(new NetWorkErrorReportModel().combineParams());
                BigDataReporter.getInstance().reportNetworkSetClick(IDCreator.createPanoSessionId());
                return;
            // Any other button type does nothing.
            default:
                return;
        }
    }
}
