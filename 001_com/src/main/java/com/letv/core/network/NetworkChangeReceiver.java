/*
 * Receives connectivity broadcasts, reduces each one to connected or disconnected, and passes that
 * state to listeners kept in a static list shared by all receiver instances. The first broadcast
 * an instance sees is delivered at once. Later ones are debounced on the main handler for one
 * second, so only the state current when the task runs is reported. Static helpers also query the
 * active network on demand and estimate download speed from the app's received bytes between calls
 * about one second apart.
 */
package com.letv.core.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.HandlerUtils;
import com.letv.core.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 监听网络状态变化（断开<=>接通）
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Null until this instance handles its first broadcast, which selects the immediate
     * notification; it is assigned before any notification, so the unboxing in
     * doNotifyNetworkChanged has a value.
     */
    private Boolean lastConnected = null;
    private final static List<NetworkChangeListener> mListeners = new ArrayList<NetworkChangeListener>();
    // 上次更新的时间
    private static long mLastUpdateTime = 0;
    // 上次获取到的流量
    private static long mLastRxBytes = 0;
    // 当前下载的速度
    private static long rxBandwidth = 0;

    public NetworkChangeReceiver() {
    }

    /**
     * Removes every registered listener, including those other receiver instances would notify.
     */
    public static void doRelease() {
        synchronized (mListeners) {
            mListeners.clear();
        }
    }


    /**
     * 检测网络状态（已联网）
     */
    public static boolean isNetAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) ContextProvider.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNet = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        // False when the service or the active network is missing; being available does not
        // require being connected.
        boolean isNetReady = activeNet != null && activeNet.isAvailable();

        return isNetReady;
    }

    /**
     * 检测网络状态（已联网且已连接）
     */
    public static boolean isNetConnected() {
        ConnectivityManager connectivity = (ConnectivityManager) ContextProvider.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNet = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        boolean isNetReady = activeNet != null && activeNet.isAvailable() && activeNet.isConnected();

        return isNetReady;
    }

    public static void addListener(NetworkChangeListener listener) {
        synchronized (mListeners) {
            // Duplicate registrations are ignored, so a listener is called once per notification.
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
     * 通知，首次立即通知，之后延迟通知
     */
    private void tryNotify(boolean isConnected) {
        // Repeated identical states are not filtered; each broadcast still leads to a
        // notification.
        if (lastConnected == null) {
            lastConnected = isConnected;
            doNotifyNetworkChanged(false);
        } else {
            lastConnected = isConnected;
            doNotifyNetworkChanged(true);
        }
    }

    /**
     * 通知
     *
     * @param delay 是否延迟通知
     */
    private void doNotifyNetworkChanged(boolean delay) {
        if (delay) {
            // 延迟一秒执行
            HandlerUtils.getMainHandler().removeCallbacks(notifyTask);
            HandlerUtils.getMainHandler().postDelayed(notifyTask, 1000);
        } else {
            // Callbacks run while the list lock is held; a callback that adds or removes a
            // listener changes the list during iteration, which ArrayList's iterator rejects with
            // ConcurrentModificationException.
            synchronized (mListeners) {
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

    /**
     * Reads lastConnected when it runs, not when it is posted.
     */
    private final Runnable notifyTask = new Runnable() {
        @Override
        public void run() {
            doNotifyNetworkChanged(false);
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // States other than CONNECTED or DISCONNECTED cause no notification; no active network
        // is a disconnect.
        if (info == null) {
            tryNotify(false);
        } else {
            if (info.getState() == NetworkInfo.State.CONNECTED) {
                tryNotify(true);
            } else if (info.getState() == NetworkInfo.State.DISCONNECTED) {
                tryNotify(false);
            }
        }
    }

    public interface NetworkChangeListener {
        /**
         * 网络连接成功
         */
        void onConnected();

        /**
         * 网络断开
         */
        void onDisconnected();
    }

    /**
     * 获取当前下载的速度
     *
     * @return 下载速度（KB/s），时间间隔无效时为-1
     */
    @RequiresApi(Build.VERSION_CODES.FROYO)
    public static long updateSpeed() {
        // Uses static state shared by all callers; the first call measures from time zero, returns
        // -1 and only records the baseline.
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - mLastUpdateTime;
        long value = TrafficStats.getUidRxBytes(SystemUtil.getUid());
        if (900 < timeInterval && timeInterval < 1100) {// 时间间隔太长或者太短都无效
            // Example: 1,000,000 bytes before and 1,512,000 after a 1,000 ms interval gives
            // 512,000 / 1024 = 500 KB/s; integer division drops partial kilobytes.
            rxBandwidth = (value - mLastRxBytes) / 1024;
        } else {
            rxBandwidth = -1;
        }
        Logger.d("计算的下载速度为" + rxBandwidth + "KB/s");
        // The baseline is updated even when the result is -1, so the next call measures from this
        // moment.
        mLastRxBytes = value;
        mLastUpdateTime = currentTime;
        return rxBandwidth;
    }
}
