/*
 * Central relay for home page events: it listens for network and login changes, receives history
 * and favourite updates from HomeDataRecord, and forwards each event to registered
 * HomeEventListener observers. Every notify method reposts itself to the UI-thread handler when
 * called from the working thread. Otherwise it walks a snapshot of the observer list on the
 * current thread. Login changes pass through an inner observer that refreshes history records at
 * once and debounces the observer notification by one second. doRelease unregisters both system
 * listeners, cancels any pending login notification and clears the observers, after which events
 * are dropped.
 */
package com.letv.tv.home.data;

import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.network.NetworkChangeReceiver;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.common.module.history.LeHistoryUtils;

import java.util.LinkedList;
import java.util.Observable;
import java.util.Observer;

/**
 * 此类的作用：
 * 集中管理事件的分发者、控制管理者、发播者，本类开始监听网络变化，监听登陆变换，监听历史网络的返回
 * 接收类，按业务，再集中地分发给观察者，保证多个 observer 只注册一次，并能很容易切换分发者
 */
public class HomeEventDispatch implements HomeEventListener {
    private static final String TAG = "HomeEventDispatch";

    //==============================================================================================
    //                           内部使用对象
    //==============================================================================================

    private final LinkedList<HomeEventListener> listObservers = new LinkedList<>();
    /**
     * Kept in a field so doRelease can unregister the same instance and cancel its pending task.
     */
    private final HomeEventAccountChangerObserver mHomeEventAccountChangerObserver;
    /**
     * Checked first by each notify method; once true, every event is dropped.
     */
    private boolean isRelease = false;


    private final NetworkChangeReceiver.NetworkChangeListener mNetworkChangeListener = new NetworkChangeReceiver.NetworkChangeListener() {
        @Override
        public void onDisconnected() {
            HomeEventDispatch.this.onNetworkCharged(false);
        }

        @Override
        public void onConnected() {
            HomeEventDispatch.this.onNetworkCharged(true);
        }
    };

    //==============================================================================================
    //                   提供接口
    //==============================================================================================


    public HomeEventDispatch() {
        // Registration happens in the constructor, so the listeners are live as soon as the
        // dispatcher exists.
        NetworkChangeReceiver.addListener(mNetworkChangeListener);
        mHomeEventAccountChangerObserver = new HomeEventAccountChangerObserver();
        LeLoginUtils.addLoginObserver(mHomeEventAccountChangerObserver);
    }

    public synchronized void doRelease() {
        showLog("doRelease");
        isRelease = true;
        NetworkChangeReceiver.removeListener(mNetworkChangeListener);
        // Cancelled before unregistering, so a login notification already scheduled cannot fire
        // after release.
        mHomeEventAccountChangerObserver.doRelease();
        LeLoginUtils.deleteLoginObserver(mHomeEventAccountChangerObserver);
        listObservers.clear();
    }


    public synchronized void addObserver(HomeEventListener listener) {
        // Duplicates are ignored, so a listener added twice still receives each event once.
        if (!listObservers.contains(listener)) {
            listObservers.add(listener);
        }
    }

    public synchronized void deleteObserver(HomeEventListener listener) {
        listObservers.remove(listener);
    }


    @Override
    public void notifyHistoryCharged() {
        if (isRelease) {
            showLog("notifyHistoryCharged  hasRelease");
            return;
        }
        // Events raised on the working thread are reposted to the UI handler; the posted runnable
        // re-enters this method, finds itself off the working thread and dispatches.
        if (HandlerUtils.isWorkingThread()) {
            HandlerUtils.getUiThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    notifyHistoryCharged();
                }
            });
        } else {
            // Iterating a copy lets a listener add or remove observers during dispatch without
            // breaking the loop; a listener added mid-dispatch first hears the next event.
            LinkedList<HomeEventListener> copyList = new LinkedList<>(listObservers);
            showLog(copyList.size() + " , notifyHistoryCharged");
            for (HomeEventListener listener : copyList) {
                listener.notifyHistoryCharged();
            }
        }
    }

    @Override
    public void notifyCollectCharged() {
        if (isRelease) {
            showLog("notifyHistoryCharged  hasRelease");
            return;
        }
        if (HandlerUtils.isWorkingThread()) {
            showLog("notifyCollectCharged");
            HandlerUtils.getUiThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    notifyCollectCharged();
                }
            });
        } else {
            LinkedList<HomeEventListener> copyList = new LinkedList<>(listObservers);
            showLog(copyList.size() + " , notifyCollectCharged");
            for (HomeEventListener listener : copyList) {
                listener.notifyCollectCharged();
            }
        }
    }


    @Override
    public void onNetworkCharged(final boolean networkEnable) {
        if (isRelease) {
            showLog("notifyHistoryCharged  hasRelease");
            return;
        }
        // The posted runnable captures networkEnable, so the UI thread passes on the same value as
        // the original broadcast.
        if (HandlerUtils.isWorkingThread()) {
            showLog("onNetworkCharged :" + networkEnable);
            HandlerUtils.getUiThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    onNetworkCharged(networkEnable);
                }
            });
        } else {
            LinkedList<HomeEventListener> copyList = new LinkedList<>(listObservers);
            showLog(copyList.size() + " , onNetworkCharged :" + networkEnable);
            for (HomeEventListener listener : copyList) {
                listener.onNetworkCharged(networkEnable);
            }
        }
    }

    @Override
    public void onLoginCharged() {
        if (isRelease) {
            showLog("notifyHistoryCharged  hasRelease");
            return;
        }
        if (HandlerUtils.isWorkingThread()) {
            showLog("onLoginCharged  in working thread");
            HandlerUtils.getUiThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    onLoginCharged();
                }
            });
        } else {
            LinkedList<HomeEventListener> copyList = new LinkedList<>(listObservers);
            showLog(copyList.size() + " , onLoginCharged");
            for (HomeEventListener listener : copyList) {
                listener.onLoginCharged();
            }
        }
    }


    //==============================================================================================
    //                       内部使用功能方法
    //==============================================================================================

    private void showLog(String msg) {
        Logger.i(TAG, msg);
    }

    // 内部类，用于接收登陆变化时数据延迟刷新功能，
    private final class HomeEventAccountChangerObserver implements Observer {
        /**
         * Runs after the debounce delay and takes the non-delayed branch, which refreshes records
         * again and then notifies observers.
         */
        private final Runnable notifyTask = new Runnable() {
            @Override
            public void run() {
                doNotifyAccountChanged(false);
            }
        };

        /**
         * Only removes a pending notification; the outer doRelease unregisters the observer
         * itself.
         */
        public void doRelease() {
            HandlerUtils.getUiThreadHandler().removeCallbacks(notifyTask);
        }

        @Override
        public void update(Observable observable, Object data) {
            // Every login change refreshes history at once but defers the observer notification.
            doNotifyAccountChanged(true);
        }

        private void doNotifyAccountChanged(boolean delay) {
            // Runs on both passes, so one login change triggers this refresh twice: at the change
            // and again one second later.
            LeHistoryUtils.onRecordUpdate();  // 处理历史网络，刷新数据
            if (delay) {
                // Removing before reposting debounces: two login changes 400 ms apart produce one
                // onLoginCharged, 1000 ms after the second.
                HandlerUtils.getUiThreadHandler().removeCallbacks(notifyTask);
                HandlerUtils.getUiThreadHandler().postDelayed(notifyTask, 1000);
            } else {
                // Goes through the outer method, so the release check and the thread handoff still
                // apply.
                HomeEventDispatch.this.onLoginCharged();
            }
        }
    }

}
