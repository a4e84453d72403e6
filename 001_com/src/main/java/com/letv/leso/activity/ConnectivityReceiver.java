package com.letv.leso.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the screen's state callback, when one is set, whether a network is connected now.
 */
final class ConnectivityReceiver extends BroadcastReceiver {

    private final LesoBaseActivity activity;

    ConnectivityReceiver(LesoBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other broadcasts, or no callback set, change nothing.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) || activity.callback == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network counts as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        activity.callback.onNetWorkState(info != null && info.isConnected());
    }
}
