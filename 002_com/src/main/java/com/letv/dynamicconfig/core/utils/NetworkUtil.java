package com.letv.dynamicconfig.core.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.letv.core.network.NetworkChangeReceiver;
import com.letv.core.utils.ContextProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Network state for the dynamic-config SDK: init registers for connectivity broadcasts, and each
 * broadcast is passed to the registered listeners.
 */
public class NetworkUtil {

    public interface OnNetworkChangeListener {
        void onNetworkChanged();
    }

    private static final List<OnNetworkChangeListener> sListeners = new ArrayList<OnNetworkChangeListener>();
    private static BroadcastReceiver sReceiver;

    public static synchronized void init() {
        if (sReceiver != null) {
            return;
        }
        sReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                List<OnNetworkChangeListener> listeners;
                synchronized (sListeners) {
                    listeners = new ArrayList<OnNetworkChangeListener>(sListeners);
                }
                for (OnNetworkChangeListener listener : listeners) {
                    listener.onNetworkChanged();
                }
            }
        };
        ContextProvider.getApplicationContext().registerReceiver(sReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static boolean isNetAvailable() {
        return NetworkChangeReceiver.isNetAvailable();
    }

    public static void registerNetworkChangeListener(OnNetworkChangeListener listener) {
        synchronized (sListeners) {
            if (!sListeners.contains(listener)) {
                sListeners.add(listener);
            }
        }
    }

    public static void unregisterNetworkChangeListener(OnNetworkChangeListener listener) {
        synchronized (sListeners) {
            sListeners.remove(listener);
        }
    }
}
