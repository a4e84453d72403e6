/*
 * Turns the system's close-system-dialogs broadcast into Home-key callbacks for any number of
 * listeners held by weak reference in a singleton. The receiver is registered on the application
 * context when a listener is added or startWatch is called, and unregistered when the list becomes
 * empty or stopWatch is called, with isRegisterReceiver guarding both. Each broadcast's reason is
 * handed to the main thread, where "homekey" reaches onHomePressed and "recentapps" reaches
 * onHomeLongPressed.
 */
package com.letv.core.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.letv.core.log.Logger;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Home键盘监听
 */
public class HomeWatcherManager {

    /** 观察者对象集合 */
    private final List<WeakReference<OnHomePressedListener>> mWeakListeners = new CopyOnWriteArrayList<>();
    /** 过滤对象 */
    private final IntentFilter mFilter;
    /** 接收者 */
    private final InnerReceiver mReceiver;
    /** 监听状态 */
    private boolean isRegisterReceiver;

    private HomeWatcherManager() {
        isRegisterReceiver = false;
        mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Only the filter and receiver are built here; registration waits for the first add or
        // startWatch.
        mReceiver = new InnerReceiver();
    }

    /** 实体 */
    private static class SingletonHolder {
        private static final HomeWatcherManager INSTANCE = new HomeWatcherManager();
    }

    /** 单例 */
    public static HomeWatcherManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /** 添加监听 */
    public void addHomePressedListener(OnHomePressedListener listener) {
        WeakReference<OnHomePressedListener> weakReference = getHomePressedListener(listener);
        // A listener equal to one already held with a live reference is not added again, so adding
        // the same listener twice keeps a single entry.
        if (null == weakReference || null == weakReference.get()) {
            mWeakListeners.add(new WeakReference<>(listener));
        }
        // Called on every add; the flag makes repeated calls register only once.
        dealStartWatch();
    }

    /** 移除 */
    public void removeHomePressedListener(OnHomePressedListener listener) {
        WeakReference<OnHomePressedListener> weakReference = getHomePressedListener(listener);
        if (null != weakReference && null != weakReference.get()) {
            mWeakListeners.remove(weakReference);
        }
        // Unregisters only when no entry is left; removing a listener that is not held still runs
        // this check.
        if (mWeakListeners.isEmpty()) {
            dealStopWatch();
        }
    }

    /** 开启监听 */
    public void startWatch() {
        // Registers even with no listeners; broadcasts then reach an empty list.
        dealStartWatch();
    }

    /** 取消监听 */
    public void stopWatch() {
        dealStopWatch();
    }

    /** 筛选当前对象 */
    private WeakReference<OnHomePressedListener> getHomePressedListener(OnHomePressedListener listener) {
        WeakReference<OnHomePressedListener> result = null;
        // Linear scan by equals; references whose listener was collected are skipped, and null is
        // returned when no live match exists.
        for (WeakReference<OnHomePressedListener> weakReference : mWeakListeners) {
            OnHomePressedListener eventHandler = weakReference.get();
            if (null != eventHandler && eventHandler.equals(listener)) {
                result = weakReference;
                break;
            }
        }
        return result;
    }

    /** 返回Home与后台按键 */
    public interface OnHomePressedListener {
        /** 返回Home */
        void onHomePressed();
        /** 进入后台 */
        void onHomeLongPressed();
    }

    /** 返回键接收者对象 */
    class InnerReceiver extends BroadcastReceiver {

        final String reasonExtra;
        final String globalActionsValue;
        final String recentAppsValue;
        final String homeKeyValue;

        InnerReceiver() {
            reasonExtra = "reason";
            globalActionsValue = "globalactions";
            recentAppsValue = "recentapps";
            homeKeyValue = "homekey";
        }

        @Override
        public void onReceive(Context context, final Intent intent) {
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                final String reason = intent.getStringExtra(reasonExtra);
                if (null == reason) {
                    return;
                }
                // Dispatch is posted to the main handler rather than run inside onReceive, so
                // listeners run after onReceive returns.
                HandlerUtils.getMainHandler().post(() -> dealHomePressed(reason));
            }
        }

        /** 执行操作 */
        private void dealHomePressed(String reason) {
            Logger.print("HomeWatcherManager", "dealHomePressed  reason :" + reason);
            for (WeakReference<OnHomePressedListener> weakLis : mWeakListeners) {
                OnHomePressedListener listener = weakLis.get();
                if (null != listener) {
                    // Any other reason, such as "globalactions", reaches no listener.
                    if (reason.equals(homeKeyValue)) {
                        listener.onHomePressed();
                    } else if (reason.equals(recentAppsValue)) {
                        listener.onHomeLongPressed();
                    }
                }
            }
        }
    }

    /** 开启 */
    private void dealStartWatch() {
        if (!isRegisterReceiver) {
            ContextProvider.getApplication().registerReceiver(mReceiver, mFilter);
            isRegisterReceiver = true;
        }
    }

    /** 停止 */
    private void dealStopWatch() {
        // The flag keeps unregisterReceiver from being called on a receiver that is not
        // registered, which would throw IllegalArgumentException.
        if (isRegisterReceiver) {
            ContextProvider.getApplication().unregisterReceiver(mReceiver);
            isRegisterReceiver = false;
        }
    }

}
