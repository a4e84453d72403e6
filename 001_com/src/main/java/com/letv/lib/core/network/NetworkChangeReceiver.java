/*
 * Turns connectivity broadcasts into onConnected or onDisconnected calls on a static list of
 * listeners. onReceive reads the active network state and hands it to tryNotify, which records it
 * in lastConnected. The first state a receiver sees is delivered at once, and later ones are
 * posted to the UI thread handler after one second. Each new change cancels the pending post, so a
 * burst of changes yields one callback with the latest state.
 */
package com.letv.lib.core.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.letv.core.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.List;

public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Static, so every receiver instance notifies the same listeners; addListener skips a listener
     * already present, and all access locks on this list.
     */
    private static final List<NetworkChangeListener> mListeners = new ArrayList<NetworkChangeListener>();
    /**
     * Held per receiver: null until the first broadcast, then the last state reported; null
     * decides that the next notice is immediate rather than delayed.
     */
    private Boolean lastConnected = null;

    public static interface NetworkChangeListener {
        void onConnected();

        void onDisconnected();
    }

    public static void doRelease() {
        synchronized (mListeners) {
            mListeners.clear();
        }
    }

    public static void addListener(NetworkChangeListener listener) {
        synchronized (mListeners) {
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
    }

    public static void removeListener(NetworkChangeListener listener) {
        synchronized (mListeners) {
            mListeners.remove(listener);
        }
    }

    /**
     * Only null is checked, so a state equal to the previous one still produces a notice.
     */
    private void tryNotify(boolean isConnect) {
        if (lastConnected == null) {
            lastConnected = isConnect;
            doNotifyNetworkChanged(false);
        } else {
            lastConnected = isConnect;
            doNotifyNetworkChanged(true);
        }
    }

    /**
     * Reads lastConnected when it runs, not when it is posted, so a delayed notice reports the
     * latest state.
     */
    private final Runnable notifyTask = new Runnable() {

        @Override
        public void run() {
            doNotifyNetworkChanged(false);

        }
    };

    private void doNotifyNetworkChanged(boolean delay) {
        if (delay) {
            // Removing the pending task before posting restarts the one-second wait; for example,
            // changes at 0 ms and 600 ms lead to a single call at 1600 ms.
            HandlerUtils.getUiThreadHandler().removeCallbacks(notifyTask);
            HandlerUtils.getUiThreadHandler().postDelayed(notifyTask, 1000);
        } else {
            synchronized (mListeners) {
                // Callbacks run with the list lock held, on the thread that called onReceive for
                // the first state and on the UI thread for delayed ones.
                for (NetworkChangeListener listener : mListeners) {
                    if (lastConnected) {
                        listener.onConnected();
                    } else {
                        listener.onDisconnected();
                    }
                }
            }
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            // Without an active network a disconnect is sent; states other than CONNECTED and
            // DISCONNECTED are ignored.
            if (activeNetInfo == null) {
                tryNotify(false);
            } else {
                if (activeNetInfo.getState() == NetworkInfo.State.CONNECTED) {
                    tryNotify(true);
                } else if (activeNetInfo.getState() == NetworkInfo.State.DISCONNECTED) {
                    tryNotify(false);
                }
            }
        }
    }
}
