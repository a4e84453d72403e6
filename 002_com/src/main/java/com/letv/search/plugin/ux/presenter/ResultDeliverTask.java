/*
 * Runs on the main-looper handler after ResultLoadTask and decides how a results request
 * continues, holding the same class-wide lock that the load task takes.
 */
package com.letv.search.plugin.ux.presenter;

import com.letv.search.core.tools.NetWorkTools;
import com.letv.search.plugin.ux.bean.ResultColumnBean;

import java.util.HashMap;
import java.util.List;

final class ResultDeliverTask implements Runnable {
    final ResultPresenterImpl presenter;
    final String dataType;
    final String keyword;
    final List resultList;
    final ResultColumnBean bean;
    final int page;
    final HashMap params;

    ResultDeliverTask(ResultPresenterImpl presenter, String pagedata,
                      String keyword, List localAppResult, ResultColumnBean dataBean,
                      int page, HashMap dataMap) {
        this.presenter = presenter;
        dataType = pagedata;
        this.keyword = keyword;
        resultList = localAppResult;
        bean = dataBean;
        this.page = page;
        params = dataMap;
    }

    @Override
    public final void run() {
        synchronized (ResultPresenterImpl.class) {
            // Data type "100" is served only from the local-app column, so the network search is
            // skipped and the total is that column's size.
            if ("100".equals(dataType)) {
                presenter.view.onResultsLoaded(keyword, resultList, bean.getResultList()
                        .size(), null, page, null, null);
                return;
            }
            // Offline, the first page falls back to suggestions while later pages only hide them.
            if (!NetWorkTools.isNetworkAvailable()) {
                if (page == 1) {
                    presenter.view.onShowSuggestions();
                } else {
                    presenter.view.onHideSuggestions();
                }
                return;
            }
            // The listener must be set before search so that the outcome reaches this request's
            // page and local results.
            presenter.resultLoader.setSearchResultView(new AllTypeListener(
                    presenter, bean, resultList, page));
            presenter.resultLoader.search(params);
            return;

        }

    }
}
