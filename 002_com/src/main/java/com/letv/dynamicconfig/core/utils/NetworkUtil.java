package com.letv.dynamicconfig.core.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.letv.core.util.SystemUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Network state of the application context, with listeners told on each connectivity broadcast.
 */
public final class NetworkUtil {

    public interface OnNetworkChangeListener {
        void onNetworkChanged();
    }

    /**
     * Copy-on-write, so the receiver can loop over listeners while others register or unregister.
     */
    private static final List<OnNetworkChangeListener> sListeners = new CopyOnWriteArrayList<OnNetworkChangeListener>();
    private static boolean sInit;

    private NetworkUtil() {
    }

    /**
     * Registers the connectivity receiver once.
     */
    @SuppressWarnings("deprecation")
    public static synchronized void init() {
        if (sInit) {
            return;
        }
        Context context = ContextProvider.getApplicationContext();
        // Returns without setting sInit, so a later call made after DynamicConfigUtils.init still
        // registers the receiver.
        if (context == null) {
            return;
        }
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Every registered listener is told on every connectivity broadcast, including the
                // sticky one delivered at registration.
                for (OnNetworkChangeListener listener : sListeners) {
                    listener.onNetworkChanged();
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        sInit = true;
    }

    public static boolean isNetAvailable() {
        Context context = ContextProvider.getApplicationContext();
        return context != null && SystemUtil.isNetworkAvailable(context);
    }

    public static void registerNetworkChangeListener(OnNetworkChangeListener listener) {
        // Duplicates are ignored, so each listener is told once per broadcast.
        if (listener != null && !sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void unregisterNetworkChangeListener(OnNetworkChangeListener listener) {
        sListeners.remove(listener);
    }
}
