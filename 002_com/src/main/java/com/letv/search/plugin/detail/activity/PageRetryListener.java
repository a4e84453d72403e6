/*
 * Retry handler for the detail page's error view. Action 1 reports a retry event with a new
 * session id and reloads the activity's data. Action 2 opens the system network settings, and any
 * other action id is ignored.
 */
package com.letv.search.plugin.detail.activity;

import com.letv.core.util.ContextHolder;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.core.tools.NetWorkTools;
import com.letv.search.core.view.LetvErrorView;

final class PageRetryListener implements LetvErrorView.OnRetryClickListener {

    final DetailPageRootActivity activity;

    PageRetryListener(final DetailPageRootActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBtnClick(final int actionId) {
        switch (actionId) {
        case 1:
            BigDataReporter.getInstance().reportDataErrorRetry(IDCreator.createPanoSessionId());
            activity.loadData();
            break;
        case 2:
            NetWorkTools.startNetSetting(ContextHolder.getContext());
            break;
        default:
            break;
        }
    }

}
