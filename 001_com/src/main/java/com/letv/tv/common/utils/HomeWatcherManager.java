/*
 * Turns the system's close-system-dialogs broadcast into home and recent-apps callbacks for any
 * number of listeners. Listeners are held through weak references, so registering one does not
 * keep it alive. One shared instance owns a single receiver on the application context. Adding a
 * listener registers that receiver if it is not yet registered, while removing the last listener,
 * or calling stopWatch, unregisters it. The receiver passes each broadcast's reason to the
 * UI-thread handler, which walks the copy-on-write list and calls each listener still alive.
 */
package com.letv.tv.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.HandlerUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HomeWatcherManager {

    /**
     * Guards against registering the receiver twice or unregistering it when it is not registered;
     * Android's unregisterReceiver throws IllegalArgumentException for a receiver it does not
     * hold.
     */
    private boolean isRegisterReceiver = false;

    /**
     * Copy-on-write, so the dispatch loop on the UI thread can iterate while listeners are added
     * or removed without a ConcurrentModificationException.
     */
    private final List<WeakReference<OnHomePressedListener>> mWeakListeners = new CopyOnWriteArrayList<>();
    private final InnerReceiver mReceiver = new InnerReceiver();
    private final IntentFilter mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

    /**
     * The holder class delays building the instance until getInstance first runs, and class
     * loading makes that creation happen once.
     */
    private static class SingletonHolder {
        private static final HomeWatcherManager INSTANCE = new HomeWatcherManager();
    }

    private HomeWatcherManager() {
    }

    public static HomeWatcherManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * A listener already present (compared by equals) is not added again, but the receiver is
     * started either way.
     */
    public void addHomePressedListener(OnHomePressedListener listener) {
        WeakReference<OnHomePressedListener> weakListener = getHomePressedListener(listener);
        if (weakListener == null || weakListener.get() == null) {
            WeakReference<OnHomePressedListener> reference =
                    new WeakReference<OnHomePressedListener>(listener);
            mWeakListeners.add(reference);
        }
        dealStartWatch();
    }

    public void removeHomePressedListener(OnHomePressedListener listener) {
        WeakReference<OnHomePressedListener> weakListener = getHomePressedListener(listener);
        if (weakListener != null && weakListener.get() != null) {
            mWeakListeners.remove(weakListener);
        }
        if (mWeakListeners.isEmpty()) {
            dealStopWatch();
        }
    }

    public void startWatch() {
        dealStartWatch();
    }

    /**
     * Unregisters even while listeners remain; they then receive nothing until startWatch or
     * another add registers the receiver again.
     */
    public void stopWatch() {
        dealStopWatch();
    }

    /**
     * Scans linearly and compares live referents with equals; references whose listener has been
     * collected are skipped, and null means no match.
     */
    private WeakReference<OnHomePressedListener> getHomePressedListener(OnHomePressedListener listener) {
        for (WeakReference<OnHomePressedListener> reference : mWeakListeners) {
            OnHomePressedListener inneListener = reference.get();
            if (inneListener != null && inneListener.equals(listener)) {
                return reference;
            }
        }
        return null;
    }

    private void dealStartWatch() {
        if (isRegisterReceiver != true) {
            ContextProvider.getApplicationContext().registerReceiver(mReceiver, mFilter);
            isRegisterReceiver = true;
        }
    }

    private void dealStopWatch() {
        if (isRegisterReceiver == true) {
            ContextProvider.getApplicationContext().unregisterReceiver(mReceiver);
            isRegisterReceiver = false;
        }
    }

    class InnerReceiver extends BroadcastReceiver {
        final String reasonKey = "reason";
        final String globalActionsKey = "globalactions";
        final String recentAppsKey = "recentapps";
        final String homeKey = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                final String reason = intent.getStringExtra(reasonKey);
                if (reason != null) {
                    // Broadcasts without a reason extra are dropped; the rest are posted so
                    // listeners always run on the UI thread.
                    HandlerUtils.getUiThreadHandler().post(() -> dealHomePressed(reason));
                }
            }
        }

        private void dealHomePressed(String reason) {
            Logger.print("HomeWatcherManager", "dealHomePressed  reason :" + reason);
            for (WeakReference<OnHomePressedListener> weakListener : mWeakListeners) {
                OnHomePressedListener listener = weakListener.get();
                if (listener != null ) {
                    // Only "homekey" and "recentapps" reach listeners; any other reason is logged
                    // and ignored.
                    if (reason.equals(homeKey)) {
                        listener.onHomePressed();
                    } else if (reason.equals(recentAppsKey)) {
                        listener.onHomeLongPressed();
                    }
                }
            }
        }
    }

    public interface OnHomePressedListener {
        public void onHomePressed();

        public void onHomeLongPressed();
    }

}
