/*
 * Process-wide broadcaster for VerticalDetailControllerListener callbacks, itself implementing the
 * same interface. Listeners join with addObserver and leave with deleteObserver or clear; each
 * interface method forwards its arguments unchanged to every registered listener in registration
 * order. The single instance comes from get(), and no method synchronizes on the listener list.
 */
package com.letv.tv.detail.verticaldetail.view.player;

import java.util.LinkedList;

public class VerticalDetailControllerObservable implements VerticalDetailControllerListener {
    /**
     * Keeps listeners in registration order, which is also the order they are notified in;
     * addObserver keeps each listener at most once.
     */
    private final LinkedList<VerticalDetailControllerListener> listObservers = new LinkedList<>();

    /**
     * The holder class is initialized on the first get() call, so the instance is created lazily
     * and the class-initialization rules of the JVM guarantee there is only one.
     */
    public static VerticalDetailControllerObservable get() {
        return SingletonHolder.INSTANCE;
    }

    private VerticalDetailControllerObservable() {
    }

    /**
     * A listener already in the list by equals is not added again, so registering twice does not
     * double its callbacks.
     */
    public void addObserver(VerticalDetailControllerListener smallScreenPlayerEpisodeListener) {
        if (!listObservers.contains(smallScreenPlayerEpisodeListener)) {
            listObservers.add(smallScreenPlayerEpisodeListener);
        }
    }

    /**
     * Removes the first equal entry, and a listener that was never registered is simply ignored.
     */
    public void deleteObserver(VerticalDetailControllerListener smallScreenPlayerEpisodeListener) {
        listObservers.remove(smallScreenPlayerEpisodeListener);
    }

    public int getObserverCount() {
        return listObservers.size();
    }

    public void clear() {
        listObservers.clear();
    }


    @Override
    public void updateSmallTitleControllerTitle(boolean isVip, boolean isDisableDlna, String picture_url, String albumName, int maxBitrate, long madeTime, int videoType) {
        // Iterates over a copy, so a listener may add or remove observers from inside its callback
        // without a ConcurrentModificationException; such changes apply from the next
        // notification. The other notify methods repeat this pattern.
        final LinkedList<VerticalDetailControllerListener> tempList = new LinkedList<>(listObservers);
        for (VerticalDetailControllerListener smallScreenPlayerEpisodeListener : tempList) {
            smallScreenPlayerEpisodeListener.updateSmallTitleControllerTitle(isVip, isDisableDlna, picture_url, albumName, maxBitrate, madeTime, videoType);
        }
    }

    @Override
    public void notifyAlbumChargeType(boolean vip) {
        final LinkedList<VerticalDetailControllerListener> tempList = new LinkedList<>(listObservers);
        for (VerticalDetailControllerListener smallScreenPlayerEpisodeListener : tempList) {
            smallScreenPlayerEpisodeListener.notifyAlbumChargeType(vip);
        }
    }

    @Override
    public void notifyNewPlayBack() {
        final LinkedList<VerticalDetailControllerListener> tempList = new LinkedList<>(listObservers);
        for (VerticalDetailControllerListener smallScreenPlayerEpisodeListener : tempList) {
            smallScreenPlayerEpisodeListener.notifyNewPlayBack();
        }
    }

    @Override
    public void notifyTipsMessage(String toastContent) {
        final LinkedList<VerticalDetailControllerListener> tempList = new LinkedList<>(listObservers);
        for (VerticalDetailControllerListener smallScreenPlayerEpisodeListener : tempList) {
            smallScreenPlayerEpisodeListener.notifyTipsMessage(toastContent);
        }
    }

    @Override
    public void notifyTVODMessage(String titleText, String description, String money) {
        final LinkedList<VerticalDetailControllerListener> tempList = new LinkedList<>(listObservers);
        for (VerticalDetailControllerListener smallScreenPlayerEpisodeListener : tempList) {
            smallScreenPlayerEpisodeListener.notifyTVODMessage(titleText, description, money);
        }
    }

    @Override
    public void notifySmallInterceptType(boolean mIsInterceptType) {
        final LinkedList<VerticalDetailControllerListener> tempList = new LinkedList<>(listObservers);
        for (VerticalDetailControllerListener smallScreenPlayerEpisodeListener : tempList) {
            smallScreenPlayerEpisodeListener.notifySmallInterceptType(mIsInterceptType);
        }
    }

    @Override
    public void notifySmallScreenPlayerPgv() {
        final LinkedList<VerticalDetailControllerListener> tempList = new LinkedList<>(listObservers);
        for (VerticalDetailControllerListener smallScreenPlayerEpisodeListener : tempList) {
            smallScreenPlayerEpisodeListener.notifySmallScreenPlayerPgv();
        }
    }

    private static class SingletonHolder {
        private static final VerticalDetailControllerObservable INSTANCE = new VerticalDetailControllerObservable();
    }

}
