package com.letv.letvsearch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.letv.core.widget.ToastUtils;

/** While a search page is shown, losing the network is told to the user. */
class ConnectivityReceiver extends BroadcastReceiver {
    private final BaseFragment fragment;

    ConnectivityReceiver(BaseFragment fragment, byte unused) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // getActiveNetworkInfo() returns null when no network is up; that counts as lost.
        NetworkInfo networkInfo = ((ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // isAdded() keeps a detached fragment from showing the toast. A change that leaves the
        // network connected shows nothing.
        if ((networkInfo == null || !networkInfo.isConnected()) && fragment.isAdded()) {
            ToastUtils.makeText(context, context.getResources().getString(
                    SearchStrings.networkUnavailable), Toast.LENGTH_SHORT).show();
        }
    }
}
