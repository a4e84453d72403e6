/*
 * Fans home events out to registered HomeEventListener objects on the main thread. The class
 * implements the same interface it dispatches, so each event method reached from a sub thread
 * reposts itself to the main handler and runs again there. On the main path it iterates a copy of
 * the listener list. It also turns network connect and disconnect callbacks, and debounced login
 * changes, into events. After doRelease every event is logged and dropped.
 */
package com.letv.core.home;

import com.letv.core.log.Logger;
import com.letv.core.login.LoginUtils;
import com.letv.core.module.history.LeHistoryUtils;
import com.letv.core.network.NetworkChangeReceiver;
import com.letv.core.utils.HandlerUtils;

import java.util.LinkedList;
import java.util.Observable;
import java.util.Observer;

public class HomeEventDispatch implements HomeEventListener {
    /**
     * Listeners are called in insertion order, and addObserver ignores a listener that is already
     * present by equals.
     */
    private final LinkedList<HomeEventListener> listObservers = new LinkedList();
    /**
     * Set by doRelease and never cleared in this class.
     */
    private boolean isRelease = false;
    private final NetworkChangeReceiver.NetworkChangeListener mNetworkChangeListener = new NetworkChangeReceiver.NetworkChangeListener() {
        @Override
        public void onDisconnected() {
            onNetworkChanged(false);
        }

        @Override
        public void onConnected() {
            onNetworkChanged(true);
        }
    };

    private final HomeEventAccountChangerObserver mHomeEventAccountChangerObserver;

    /**
     * Both registrations happen here, so the instance listens from creation until doRelease
     * unregisters them.
     */
    public HomeEventDispatch() {
        NetworkChangeReceiver.addListener(mNetworkChangeListener);
        mHomeEventAccountChangerObserver = new HomeEventAccountChangerObserver();
        LoginUtils.getInstance().addLoginObserver(mHomeEventAccountChangerObserver);
    }

    /**
     * Cancels any pending delayed login notification before removing the observer, so no queued
     * task remains on the main handler.
     */
    public synchronized void doRelease() {
        showLog("doRelease");
        isRelease = true;
        NetworkChangeReceiver.removeListener(mNetworkChangeListener);
        mHomeEventAccountChangerObserver.doRelease();
        LoginUtils.getInstance().deleteLoginObserver(mHomeEventAccountChangerObserver);
        listObservers.clear();
    }

    public synchronized void addObserver(HomeEventListener sidebarObserver) {
        if (!listObservers.contains(sidebarObserver)) {
            listObservers.add(sidebarObserver);
        }
    }

    public synchronized void deleteObserver(HomeEventListener sidebarObserver) {
        listObservers.remove(sidebarObserver);
    }

    @Override
    public void notifyHistoryChanged() {
        if (isRelease) {
            showLog("notifyHistoryCharged  hasRelease");
        } else {
            if (HandlerUtils.isSubThread()) {
                HandlerUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyHistoryChanged();
                    }
                });
            } else {
                // The snapshot lets a listener register or unregister inside its callback without
                // disturbing this loop.
                LinkedList<HomeEventListener> tempList = new LinkedList(listObservers);
                showLog(tempList.size() + " , notifyHistoryCharged");
                for (HomeEventListener item : tempList) {
                    item.notifyHistoryChanged();
                }
            }
        }

    }

    @Override
    public void notifyCollectChanged() {
        if (isRelease) {
            showLog("notifyHistoryCharged  hasRelease");
        } else {
            if (HandlerUtils.isSubThread()) {
                showLog("notifyCollectCharged");
                HandlerUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyCollectChanged();
                    }
                });
            } else {
                LinkedList<HomeEventListener> tempList = new LinkedList(listObservers);
                showLog(tempList.size() + " , notifyCollectCharged");
                for (HomeEventListener item : tempList) {
                    item.notifyCollectChanged();
                }
            }
        }
    }

    @Override
    public void onHomeBgChanged(final String bg) {
        if (isRelease) {
            showLog("notifyHistoryCharged  hasRelease");
        } else {
            if (HandlerUtils.isSubThread()) {
                showLog("onHomeBgCharged :" + bg);
                HandlerUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        onHomeBgChanged(bg);
                    }
                });
            } else {
                LinkedList<HomeEventListener> tempList = new LinkedList(listObservers);
                showLog(tempList.size() + " , onHomeBgCharged :" + bg);
                for (HomeEventListener item : tempList) {
                    item.onHomeBgChanged(bg);
                }
            }
        }

    }

    @Override
    public void onNetworkChanged(final boolean isNetAvailable) {
        if (isRelease) {
            showLog("notifyHistoryCharged  hasRelease");
        } else {
            if (HandlerUtils.isSubThread()) {
                showLog("onNetworkCharged :" + isNetAvailable);
                HandlerUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        onNetworkChanged(isNetAvailable);
                    }
                });
            } else {
                LinkedList<HomeEventListener> tempList = new LinkedList(listObservers);
                showLog(tempList.size() + " , onNetworkCharged :" + isNetAvailable);
                for (HomeEventListener item : tempList) {
                    item.onNetworkChanged(isNetAvailable);
                }
            }
        }


    }

    @Override
    public void onLoginChanged() {
        if (isRelease) {
            showLog("notifyHistoryCharged  hasRelease");
        } else {
            if (HandlerUtils.isSubThread()) {
                showLog("onLoginCharged  in working thread");
                HandlerUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        onLoginChanged();
                    }
                });
            } else {
                LinkedList<HomeEventListener> tempList = new LinkedList(listObservers);
                showLog(tempList.size() + " , onLoginCharged");
                for (HomeEventListener item : tempList) {
                    item.onLoginChanged();
                }
            }
        }
    }

    @Override
    public void notifyGuessYouLikeChange() {
        if (isRelease) {
            showLog("notifyGuessYouLikeChange  hasRelease");
        } else {
            if (HandlerUtils.isSubThread()) {
                showLog("notifyGuessYouLikeChange");
                HandlerUtils.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyGuessYouLikeChange();
                    }
                });
            } else {
                LinkedList<HomeEventListener> tempList = new LinkedList(listObservers);
                showLog(tempList.size() + " , notifyGuessYouLikeChange");
                for (HomeEventListener item : tempList) {
                    item.notifyGuessYouLikeChange();
                }
            }
        }

    }

    private void showLog(String message) {
        Logger.i("HomeEventDispatch", message);
    }


    /**
     * Debounces login updates. Each update calls LeHistoryUtils.onRecordUpdate and restarts a 1000
     * ms timer on the main handler; when the timer fires, onRecordUpdate runs once more, then
     * onLoginChanged. Three updates within half a second give four onRecordUpdate calls and one
     * onLoginChanged about a second after the last update.
     */
    private final class HomeEventAccountChangerObserver implements Observer {

        private final Runnable notifyTask = new Runnable() {
            @Override
            public void run() {
                doNotifyAccountChanged(false);
            }
        };

        public void doRelease() {
            HandlerUtils.getMainHandler().removeCallbacks(notifyTask);
        }

        @Override
        public void update(Observable o, Object arg) {
            doNotifyAccountChanged(true);

        }

        private void doNotifyAccountChanged(boolean isDelay) {
            LeHistoryUtils.onRecordUpdate();
            if (isDelay) {
                HandlerUtils.getMainHandler().removeCallbacks(notifyTask);
                HandlerUtils.getMainHandler().postDelayed(notifyTask, 1000);
            } else {
                onLoginChanged();
            }
        }
    }
}
