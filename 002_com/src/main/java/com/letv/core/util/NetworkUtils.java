package com.letv.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Network state of the app; callbacks run on each connectivity broadcast.
 */
public final class NetworkUtils {

    private static NetworkUtils instance;

    private final List<ActionCallback> callbacks = new CopyOnWriteArrayList<ActionCallback>();
    private boolean receiverRegistered;

    private NetworkUtils() {
    }

    public static synchronized NetworkUtils getInstance() {
        if (instance == null) {
            instance = new NetworkUtils();
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    public boolean isConnected() {
        Context context = ContextHolder.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The callback runs each time the connectivity changes, until the process ends.
     */
    @SuppressWarnings("deprecation")
    public synchronized void addActionCallback(ActionCallback callback) {
        if (callback == null || callbacks.contains(callback)) {
            return;
        }
        callbacks.add(callback);
        Context context = ContextHolder.getContext();
        if (!receiverRegistered && context != null) {
            context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    for (ActionCallback action : callbacks) {
                        action.onAction();
                    }
                }
            }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            receiverRegistered = true;
        }
    }
}
