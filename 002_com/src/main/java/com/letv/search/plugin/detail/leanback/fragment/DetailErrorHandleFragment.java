/*
 * Base for fragments that show an error view when loading fails, and retry on a button press or
 * when the network comes back. A subclass binds its LetvErrorView through bindErrorView. That call
 * also attaches the left and right button listeners and registers a NetworkChangeReceiver.
 * showErrorView then picks code 2 when no network is available and 1 otherwise, reports the page
 * and focuses retry. Each retry path calls the subclass's reloadData. onDestroy dismisses the
 * progress dialog and unregisters the receiver.
 */
package com.letv.search.plugin.detail.leanback.fragment;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.View;

import com.letv.core.activity.BaseFragment;
import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.utils.IDCreator;
import com.letv.search.core.tools.NetWorkTools;
import com.letv.search.core.view.LetvErrorView;
import com.letv.search.plugin.R;
import com.letv.search.plugin.util2.ProgressDialogHelper;

public abstract class DetailErrorHandleFragment extends BaseFragment {

    /**
     * Written by NetworkChangeReceiver on each connectivity broadcast.
     */
    ConnectivityManager        connectivityManager;            //监听到网络变化时做出相应处理
    private LetvErrorView      errorView;
    
    private NetworkChangeReceiver networkReceiver;

    /**
     * Stops a second registration when bindErrorView runs again, and lets onDestroy unregister
     * only what was actually registered.
     */
    private boolean receiverRegistered = false;
    
    /**
     * bindErrorView must have run first, since errorView is used without a null check.
     */
    protected final void showErrorView() {
        if (!NetWorkTools.isNetworkAvailable()) {
            showLoading(false);
            // 2: network error
            errorView.setErrorCode(2);
            errorView.setVisibility(View.VISIBLE);
            errorView.requestFocusOfRetry();

            BigDataReporter.getInstance().reportNetworkErrorPage(IDCreator.createPanoSessionId());

        } else {

            BigDataReporter.getInstance().reportDataErrorPage(IDCreator.createPanoSessionId());

            showLoading(false);
            // 1: data error
            errorView.setErrorCode(1);
            errorView.setVisibility(View.VISIBLE);
            errorView.requestFocusOfRetry();

        }
    }

    protected final void bindErrorView(LetvErrorView erv) {
        errorView = erv;
        errorView.setOnLeftClickListener(new DetailErrorLeftClickListener(this));
        errorView.setOnRightClickListener(new DetailErrorRightClickListener(this));
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            if (networkReceiver == null) {
                networkReceiver = new NetworkChangeReceiver(this);
            }
            // With no attached activity, nothing is registered and the flag stays false, so a
            // later bind tries again.
            if (getActivity() != null) {
                getActivity().registerReceiver(networkReceiver, filter);
                receiverRegistered = true;
            }
        }
    }
    
    public final void showLoading(boolean bool) {
        if (bool) {
            ProgressDialogHelper.showProgressDialog(getActivity(), getString(R.string.loading));
        } else {
            ProgressDialogHelper.dismissProgressDialog();
        }
    }


    /**
     * Checked for null because the error view is bound only when the first error occurs.
     */
    protected final void hideErrorView() {
        if (errorView != null) {
            errorView.setVisibility(View.INVISIBLE);
        }
    }
    

    public abstract void reloadData();
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.showLoading(false);
        if (networkReceiver != null && getActivity() != null && receiverRegistered) {
            try {
                getActivity().unregisterReceiver(networkReceiver);
                receiverRegistered = false;
            } catch (IllegalArgumentException e) {
                Log.i("DetailErrorHandle", "IllegalArgumentException >>>");
            }
        }
    }
}
