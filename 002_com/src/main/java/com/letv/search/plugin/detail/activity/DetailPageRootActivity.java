/*
 * Base class for detail pages that share a loading dialog, an error view with a retry button, and
 * a deferred refresh. A subclass must call initErrorView after its layout is set, because
 * showErrorView and hideErrorView use the view it finds. Pause state is tracked, and setting
 * pendingRefresh makes the next onResume call reload once and then clear the flag.
 */
package com.letv.search.plugin.detail.activity;

import android.view.View;

import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.core.tools.NetWorkTools;
import com.letv.search.core.view.LetvErrorView;
import com.letv.search.plugin.R;
import com.letv.search.plugin.util2.ProgressDialogHelper;
import com.letv.search.plugin.voice.SceneVoiceActivity;

public abstract class DetailPageRootActivity extends SceneVoiceActivity {

    protected boolean isPaused;
    /**
     * Set to true to defer a reload until the activity is next resumed.
     */
    protected boolean pendingRefresh;
    private LetvErrorView errorView;

    public final void showLoading(boolean show) {
        if (show) {
            ProgressDialogHelper.showProgressDialog(this, getString(R.string.loading));
        } else {
            ProgressDialogHelper.dismissProgressDialog();
        }
    }

    protected abstract void reload();

    protected abstract void loadData();

    /**
     * Needs a layout that contains search_result_error_view; until this runs, errorView is null.
     */
    protected final void initErrorView() {
        errorView = (LetvErrorView) findViewById(R.id.search_result_error_view);
        errorView.setOnLeftClickListener(new PageRetryListener(this));
    }

    /**
     * Picks error code 2 when no network is available and 1 otherwise. Both branches hide the
     * loading dialog, show the view, move focus to retry and send the matching error-page report.
     */
    protected final void showErrorView() {
        if (!NetWorkTools.isNetworkAvailable()) {
            showFocusView();
            showLoading(false);
            errorView.setErrorCode(2);
            errorView.setVisibility(View.VISIBLE);
            errorView.requestFocusOfRetry();
            BigDataReporter.getInstance().reportNetworkErrorPage(IDCreator.createPanoSessionId());
        } else {
            BigDataReporter.getInstance().reportDataErrorPage(IDCreator.createPanoSessionId());
            showFocusView();
            showLoading(false);
            errorView.setErrorCode(1);
            errorView.setVisibility(View.VISIBLE);
            errorView.requestFocusOfRetry();
        }
    }

    protected final void hideErrorView() {
        errorView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        // The reload is run before the flag is cleared.
        if (pendingRefresh) {
            reload();
            pendingRefresh = false;
        }
    }
}
