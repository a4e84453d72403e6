/*
 * Watches connectivity broadcasts for an error-handling fragment and reloads its data once the
 * network returns after a loss. DetailErrorHandleFragment.bindErrorView registers it.
 */
package com.letv.search.plugin.detail.leanback.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.letv.search.core.bigdata.BigDataReporter;
import com.letv.search.core.bigdata.utils.IDCreator;

final class NetworkChangeReceiver extends BroadcastReceiver {

    final DetailErrorHandleFragment fragment;

    /**
     * Set by a broadcast with no active network. Only the next broadcast that finds a network
     * again triggers the reload and clears it, so changes while the network stays up do nothing.
     */
    private boolean networkUnavailable = false;

    NetworkChangeReceiver(DetailErrorHandleFragment host) {
        fragment = host;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive while the fragment has no activity are ignored.
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE") && fragment
                .getActivity() != null) {
            fragment.connectivityManager = (ConnectivityManager) fragment
                    .getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

            if (fragment.connectivityManager != null) {
                NetworkInfo networkInfo = fragment.connectivityManager.getActiveNetworkInfo();

                if (networkInfo != null) {
                    Log.i("network", "网络可用");
                    if (networkUnavailable) {
                        BigDataReporter.getInstance().reportDataErrorRetry(IDCreator.createPanoSessionId());
                        fragment.reloadData();

                        networkUnavailable = false;
                    }

                } else {
                    Log.i("network", "网络不可用");
                    networkUnavailable = true;
                }
            }
        }
    }
}
