/*
 * A single process-wide broadcaster that relays a checked row's type and position to every
 * registered CheckedViewStateService. The nested holder class creates the instance on the first
 * call to get().
 */
package com.letv.tv.uidesign.view;

import java.util.LinkedList;

public class CheckedViewStateObservable implements CheckedViewStateService {
    private static class SingletonHolder {
        private static final CheckedViewStateObservable INSTANCE = new CheckedViewStateObservable();
    }

    private final LinkedList<CheckedViewStateService> listObservers;

    private CheckedViewStateObservable() {
        listObservers = new LinkedList<>();
    }

    public static CheckedViewStateObservable get() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void updateViewState(CheckedTextView.CheckedType type, int position) {
        // Iterates over a copy, so an observer may add or remove observers during the broadcast
        // without breaking the loop.
        final LinkedList<CheckedViewStateService> listCopy = new LinkedList<>(listObservers);

        for (final CheckedViewStateService observer : listCopy) {
            observer.updateViewState(type, position);
        }
    }

    public void addObserver(final CheckedViewStateService observer) {
        // Skips observers already present, so each one is notified once per broadcast.
        if (!listObservers.contains(observer)) {
            listObservers.add(observer);
        }
    }

    public void deleteObserver(final CheckedViewStateService observer) {
        listObservers.remove(observer);
    }

    public int getObserverCount() {
        return listObservers.size();
    }

    public void clear() {
        listObservers.clear();
    }
}
