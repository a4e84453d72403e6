/*
 * Keeps one shared instance that forwards checked-view state changes to every registered
 * CheckedViewStateService. It implements that same interface, so a caller notifies it like a
 * single observer and each observer is called in the order it was registered.
 */
package com.letv.tv.home.listener;

import com.letv.tv.uidesign.view.CheckedTextView;

import java.util.LinkedList;

public class CheckedViewStateObservable implements CheckedViewStateService {

    /**
     * Registration order is kept, and addObserver skips an observer that is already present by
     * equals, so each observer runs once per update.
     */
    private final LinkedList<CheckedViewStateService> listObservers = new LinkedList<>();

    private CheckedViewStateObservable() {}

    /**
     * The JVM creates INSTANCE when get() first loads this holder class, which makes creation lazy
     * and happen only once.
     */
    private static class SingletonHolder {
        private static final CheckedViewStateObservable INSTANCE = new CheckedViewStateObservable();
    }

    public static CheckedViewStateObservable get() {
        return CheckedViewStateObservable.SingletonHolder.INSTANCE;
    }

    @Override
    public void updateViewState(CheckedTextView.CheckedType type, int clicked) {
        // iterate over a copy so observers may unregister while being notified
        for (CheckedViewStateService service : new LinkedList<>(listObservers)) {
            service.updateViewState(type, clicked);
        }
    }

    public void addObserver(CheckedViewStateService service) {
        if(!listObservers.contains(service)) {
            listObservers.add(service);
        }
    }

    public void deleteObserver(CheckedViewStateService service) {
        listObservers.remove(service);
    }

    public int getObserverCount() {
        return listObservers.size();
    }

    public void clear() {
        listObservers.clear();
    }
}
