/*
 * Process-wide broadcaster for play-position updates, built the same way as the controller
 * observable: a de-duplicated listener list notified from a snapshot copy. It also stores a
 * position and a should-update flag that callers set and read directly. These are independent of
 * updatePlayPosition, which forwards its arguments without storing them.
 */
package com.letv.tv.detail.verticaldetail.view.player;

import java.util.LinkedList;

public class VerticalDetailPlayPositionObservable implements VerticalDetailPlayPositionListener {
    private final LinkedList<VerticalDetailPlayPositionListener> listObservers = new LinkedList<>();

    public static VerticalDetailPlayPositionObservable get() {
        return SingletonHolder.INSTANCE;
    }

    private VerticalDetailPlayPositionObservable() {
    }

    /**
     * Starts at 0 and changes only through setPosition.
     */
    private int mPosition;

    /**
     * Starts false, and only setShouldUpdate changes it; nothing here resets it after it is read.
     */
    private boolean mShouldUpdate = false;

    public boolean isShouldUpdate() {
        return mShouldUpdate;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setShouldUpdate(boolean shouldUpdate) {
        mShouldUpdate = shouldUpdate;
    }

    public void addObserver(VerticalDetailPlayPositionListener verticalDetailPlayPositionListener) {
        if (!listObservers.contains(verticalDetailPlayPositionListener)) {
            listObservers.add(verticalDetailPlayPositionListener);
        }
    }

    public void deleteObserver(VerticalDetailPlayPositionListener verticalDetailPlayPositionListener) {
        listObservers.remove(verticalDetailPlayPositionListener);
    }

    public int getObserverCount() {
        return listObservers.size();
    }

    public void clear() {
        listObservers.clear();
    }


    @Override
    public void updatePlayPosition(int currentPosition,String vid) {
        // The copy lets a listener unregister itself during its callback without disturbing the
        // loop.
        final LinkedList<VerticalDetailPlayPositionListener> tempList = new LinkedList<>(listObservers);
        for (VerticalDetailPlayPositionListener smallScreenPlayerEpisodeListener : tempList) {
            smallScreenPlayerEpisodeListener.updatePlayPosition(currentPosition,vid);
        }
    }

    private static class SingletonHolder {
        private static final VerticalDetailPlayPositionObservable INSTANCE = new VerticalDetailPlayPositionObservable();
    }

}
