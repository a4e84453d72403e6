/*
 * Process-wide broadcaster of play-position updates, with the same duplicate-free observer list
 * and copy-before-notify loop as the controller observable. It also stores a position and a
 * should-update flag that callers set and read directly. updatePlayPosition never touches either
 * value.
 */
package com.letv.tv.verticaldetail.player;

import java.util.LinkedList;

public class VerticalDetailPlayPositionObservable implements VerticalDetailPlayPositionListener {
    private static class SingletonHolder {
        private static final VerticalDetailPlayPositionObservable INSTANCE = new VerticalDetailPlayPositionObservable();
    }

    private final LinkedList<VerticalDetailPlayPositionListener> listObservers = new LinkedList<>();

    private VerticalDetailPlayPositionObservable() {

    }

    /**
     * False until setShouldUpdate is called; nothing in this class resets it.
     */
    private boolean mShouldUpdate;

    /**
     * Defaults to 0 and is separate from the id passed to updatePlayPosition.
     */
    private int mPosition;

    public static VerticalDetailPlayPositionObservable get() {
        return SingletonHolder.INSTANCE;
    }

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
        this.mShouldUpdate = shouldUpdate;
    }

    public void addObserver(VerticalDetailPlayPositionListener o) {
        if (!listObservers.contains(o)) {
            listObservers.add(o);
        }
    }

    public void deleteObserver(VerticalDetailPlayPositionListener o) {
        listObservers.remove(o);
    }

    public int getObserverCount() {
        return listObservers.size();
    }

    public void clear() {
        listObservers.clear();
    }

    @Override
    public void updatePlayPosition(int id,String style) {
        // Loops over a snapshot so listeners may unregister themselves while being notified.
        for (VerticalDetailPlayPositionListener listener : new LinkedList<>(listObservers)) {
            listener.updatePlayPosition(id,style);
        }
    }
}
