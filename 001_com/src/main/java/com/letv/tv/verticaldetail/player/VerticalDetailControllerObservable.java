/*
 * Process-wide broadcaster for the vertical detail controller notifications. It is itself a
 * listener, so a player can call it like a single listener, and it relays each call in
 * registration order to every registered observer. Observers are added and removed by equals, and
 * clear drops them all.
 */
package com.letv.tv.verticaldetail.player;

import java.util.LinkedList;

/**
 * 播放控制器进行观察监听
 */
public class VerticalDetailControllerObservable implements VerticalDetailControllerListener {

    /**
     * The JVM creates INSTANCE the first time get touches this holder class, and class
     * initialization makes that happen once without explicit locking.
     */
    private static class SingletonHolder {
        private static final VerticalDetailControllerObservable INSTANCE = new VerticalDetailControllerObservable();
    }

    /**
     * Registered observers in insertion order; addObserver keeps it free of duplicates, so each
     * observer gets each notification once.
     */
    private final LinkedList<VerticalDetailControllerListener> listObservers = new LinkedList<>();

    private VerticalDetailControllerObservable() {

    }

    public static VerticalDetailControllerObservable get() {
        return SingletonHolder.INSTANCE;
    }

    public void addObserver(VerticalDetailControllerListener o) {
        // contains compares with equals, so adding an observer already present changes nothing.
        if (!listObservers.contains(o)) {
            listObservers.add(o);
        }
    }

    public void deleteObserver(VerticalDetailControllerListener o) {
        listObservers.remove(o);
    }

    public int getObserverCount() {
        return listObservers.size();
    }

    public void clear() {
        listObservers.clear();
    }

    @Override
    public void updateSmallTitleControllerTitle(boolean isSelected, boolean isLive, String nextVideoTitle, String currentTitle, int nextVideoAid, long nextVideoVid, int liveState) {
        // Iterating a copy lets a listener add or remove observers, itself included, during the
        // callback without a ConcurrentModificationException; such changes apply from the next
        // notification, and the other methods below do the same.
        for (VerticalDetailControllerListener listener : new LinkedList<>(listObservers)) {
            listener.updateSmallTitleControllerTitle(isSelected, isLive, nextVideoTitle, currentTitle, nextVideoAid, nextVideoVid, liveState);
        }
    }

    @Override
    public void notifyAlbumChargeType(boolean one) {
        for (VerticalDetailControllerListener listener : new LinkedList<>(listObservers)) {
            listener.notifyAlbumChargeType(one);
        }
    }

    @Override
    public void notifyNewPlayBack() {
        for (VerticalDetailControllerListener listener : new LinkedList<>(listObservers)) {
            listener.notifyNewPlayBack();
        }
    }

    @Override
    public void notifyTipsMessage(String message) {
        for (VerticalDetailControllerListener listener : new LinkedList<>(listObservers)) {
            listener.notifyTipsMessage(message);
        }
    }

    @Override
    public void notifyTVODMessage(String title, String data, String link) {
        for (VerticalDetailControllerListener listener : new LinkedList<>(listObservers)) {
            listener.notifyTVODMessage(title, data, link);
        }
    }

    @Override
    public void notifySmallInterceptType(boolean one) {
        for (VerticalDetailControllerListener listener : new LinkedList<>(listObservers)) {
            listener.notifySmallInterceptType(one);
        }
    }

    @Override
    public void notifySmallScreenPlayerPgv() {
        for (VerticalDetailControllerListener listener : new LinkedList<>(listObservers)) {
            listener.notifySmallScreenPlayerPgv();
        }
    }
}
