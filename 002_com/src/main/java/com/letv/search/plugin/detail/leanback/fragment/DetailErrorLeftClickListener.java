/*
 * Handles the error view's left button. btnType 2 opens the system network settings. btnType 1
 * reports a data-error retry with a new session id, then asks the fragment to reload. Any other
 * value does nothing.
 */
package com.letv.search.plugin.detail.leanback.fragment;

import com.letv.core.util.ContextHolder;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.core.tools.NetWorkTools;
import com.letv.search.core.view.LetvErrorView.OnRetryClickListener;

final class DetailErrorLeftClickListener implements OnRetryClickListener {
    final DetailErrorHandleFragment fragment;

    DetailErrorLeftClickListener(final DetailErrorHandleFragment fgtm) {
        fragment = fgtm;
    }

    @Override
    public final void onBtnClick(int btnType) {
        switch (btnType) {
        case 2:
            NetWorkTools.startNetSetting(ContextHolder.getContext());
            break;
        case 1:

            BigDataReporter.getInstance().reportDataErrorRetry(IDCreator.createPanoSessionId());

            fragment.reloadData();

            break;
        default:
            break;
        }
    }
}
