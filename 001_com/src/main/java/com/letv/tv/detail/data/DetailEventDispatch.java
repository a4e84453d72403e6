/*
 * Fans detail-page events out to registered listeners on the main thread. Each notify method first
 * returns if the dispatcher is released. When HandlerUtils reports a sub thread, it posts a
 * runnable to the main handler that calls the same method again and then returns. On the main
 * thread it copies the observer list and calls every listener in registration order. Observers are
 * added and removed under the instance lock, and doRelease clears them and stops all further
 * dispatch.
 */
package com.letv.tv.detail.data;

import com.letv.core.utils.HandlerUtils;
import com.letv.tv.control.letv.model.TvodInfo;

import java.util.LinkedList;

public class DetailEventDispatch implements DetailEventListener {

    /**
     * Registration order is kept here, and addObserver keeps out duplicates. Notification always
     * iterates over a copy of this list.
     */
    private final LinkedList<DetailEventListener> listObservers = new LinkedList<DetailEventListener>();
    /**
     * 释放状态
     */
    private boolean isRelease = false;

    @Override
    public void notifyCollectCharged(final boolean charged) {
        // The check runs again when a posted runnable re-enters the method, so an event posted
        // before doRelease but run after it is dropped.
        if (isRelease) {
            return;
        }
        // Re-entering through the main handler means listeners run on the main thread. The
        // argument is captured as a final local so the runnable can use it.
        if (HandlerUtils.isSubThread()) {
            final DetailEventListener listener = this;
            HandlerUtils.getMainHandler().post(new Runnable() {
                public void run() {
                    listener.notifyCollectCharged(charged);
                }
            });
            return;
        }
        // Iterating a copy lets a listener add or delete observers while being notified without a
        // ConcurrentModificationException. Those changes take effect from the next event.
        LinkedList<DetailEventListener> listObservers = new LinkedList<DetailEventListener>(this.listObservers);
        for (DetailEventListener listener : listObservers) {
            listener.notifyCollectCharged(charged);
        }
    }

    @Override
    public void onBack2Top() {
        if (isRelease) {
            return;
        }
        if (HandlerUtils.isSubThread()) {
            final DetailEventListener listener = this;
            HandlerUtils.getMainHandler().post(new Runnable() {
                public void run() {
                    listener.onBack2Top();
                }
            });
            return;
        }
        LinkedList<DetailEventListener> listObservers = new LinkedList<DetailEventListener>(this.listObservers);
        for (DetailEventListener listener : listObservers) {
            listener.onBack2Top();
        }
    }

    @Override
    public void notifySeriesUpdate(final int index) {
        if (isRelease) {
            return;
        }
        if (HandlerUtils.isSubThread()) {
            final DetailEventListener listener = this;
            HandlerUtils.getMainHandler().post(new Runnable() {
                public void run() {
                    listener.notifySeriesUpdate(index);
                }
            });
            return;
        }
        LinkedList<DetailEventListener> listObservers = new LinkedList<DetailEventListener>(this.listObservers);
        for (DetailEventListener listener : listObservers) {
            listener.notifySeriesUpdate(index);
        }
    }

    @Override
    public void notifySidelightsUpdate(final int index) {
        if (isRelease) {
            return;
        }
        if (HandlerUtils.isSubThread()) {
            final DetailEventListener listener = this;
            HandlerUtils.getMainHandler().post(new Runnable() {
                public void run() {
                    listener.notifySidelightsUpdate(index);
                }
            });
            return;
        }
        LinkedList<DetailEventListener> listObservers = new LinkedList<DetailEventListener>(this.listObservers);
        for (DetailEventListener listener : listObservers) {
            listener.notifySidelightsUpdate(index);
        }
    }

    @Override
    public void refreshPrice(final TvodInfo info, final String price) {
        if (isRelease) {
            return;
        }
        if (HandlerUtils.isSubThread()) {
            final DetailEventListener listener = this;
            HandlerUtils.getMainHandler().post(new Runnable() {
                public void run() {
                    listener.refreshPrice(info, price);
                }
            });
            return;
        }
        // info and price are passed through as given, with no null check made here.
        LinkedList<DetailEventListener> listObservers = new LinkedList<DetailEventListener>(this.listObservers);
        for (DetailEventListener listener : listObservers) {
            listener.refreshPrice(info, price);
        }
    }

    @Override
    public void detailDestory() {
        if (isRelease) {
            return;
        }
        if (HandlerUtils.isSubThread()) {
            final DetailEventListener listener = this;
            HandlerUtils.getMainHandler().post(new Runnable() {
                public void run() {
                    listener.detailDestory();
                }
            });
            return;
        }
        LinkedList<DetailEventListener> listObservers = new LinkedList<DetailEventListener>(this.listObservers);
        for (DetailEventListener listener : listObservers) {
            listener.detailDestory();
        }
    }

    @Override
    public void refreshHead(final int type, final String title) {
        if (isRelease) {
            return;
        }
        if (HandlerUtils.isSubThread()) {
            final DetailEventListener listener = this;
            HandlerUtils.getMainHandler().post(new Runnable() {
                public void run() {
                    listener.refreshHead(type, title);
                }
            });
            return;
        }
        LinkedList<DetailEventListener> listObservers = new LinkedList<DetailEventListener>(this.listObservers);
        for (DetailEventListener listener : listObservers) {
            listener.refreshHead(type, title);
        }
    }

    /**
     * Events already posted to the main handler still run, but they stop at the release check.
     */
    public synchronized void doRelease() {
        isRelease = true;
        listObservers.clear();
    }

    public synchronized void addObserver(DetailEventListener listener) {
        // contains uses equals, so registering the same listener twice leaves one entry, which is
        // notified once per event.
        if (!listObservers.contains(listener)) {
            listObservers.add(listener);
        }
    }

    public synchronized void deleteObserver(DetailEventListener listener) {
        // Removing a listener that was never added does nothing.
        listObservers.remove(listener);
    }

}
