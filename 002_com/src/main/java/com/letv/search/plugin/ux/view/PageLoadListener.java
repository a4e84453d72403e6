package com.letv.search.plugin.ux.view;

import com.letv.search.plugin.ux.view.callback.IndexListener;

/**
 * Loads the pages of a result list one after another; the list's adapter asks for the next page
 * through onIndexChanged.
 */
public interface PageLoadListener extends IndexListener {

    /**
     * Pages are asked for one at a time; the end of a load is told through onPageLoadFinished.
     */
    void loadPage(int page);

    void onPageLoadFinished();
}
