/*
 * Handles the error view's right button. Only btnType 2 acts: it reports a data-error retry with a
 * new session id and then calls the fragment's reloadData. Any other value is ignored.
 */
package com.letv.search.plugin.detail.leanback.fragment;

import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.core.view.LetvErrorView.OnRetryClickListener;

final class DetailErrorRightClickListener implements OnRetryClickListener {
    final DetailErrorHandleFragment fragment;

    DetailErrorRightClickListener(final DetailErrorHandleFragment fgtm) {
        fragment = fgtm;
    }

    @Override
    public final void onBtnClick(int btnType) {
        switch (btnType) {
        case 2:

            BigDataReporter.getInstance().reportDataErrorRetry(IDCreator.createPanoSessionId());

            fragment.reloadData();

            break;
        default:
            break;
        }
    }
}
