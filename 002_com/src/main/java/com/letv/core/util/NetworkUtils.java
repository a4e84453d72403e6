package com.letv.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Network state of the app; callbacks run on each connectivity broadcast.
 */
public final class NetworkUtils {

    private static NetworkUtils instance;

    /**
     * Copy-on-write lets onReceive iterate while another thread adds a callback.
     */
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

    public boolean isConnected() {
        return SystemUtil.isNetworkAvailable(ContextHolder.getContext());
    }

    /**
     * The callback runs each time the connectivity changes, until the process ends.
     */
    @SuppressWarnings("deprecation")
    public synchronized void addActionCallback(ActionCallback callback) {
        // A callback already present is not added again, so it never runs twice for one broadcast.
        if (callback == null || callbacks.contains(callback)) {
            return;
        }
        callbacks.add(callback);
        // There is one receiver per process, on the application context, and it is never
        // unregistered.
        if (!receiverRegistered) {
            ContextHolder.getContext().getApplicationContext().registerReceiver(new BroadcastReceiver() {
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
