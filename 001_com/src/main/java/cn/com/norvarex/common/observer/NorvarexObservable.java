package cn.com.norvarex.common.observer;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Observers registered under a type; sendToTarget tells every observer of that type.
 */
public class NorvarexObservable {
    private final Map<String, List<NorvarexObserver>> observers = new HashMap<String, List<NorvarexObserver>>();

    /**
     * Null observers are ignored, and an observer is kept once per type, so adding it twice still
     * notifies it once.
     */
    public synchronized void addObserver(String type, NorvarexObserver observer) {
        if (observer == null) {
            return;
        }
        List<NorvarexObserver> list = observers.get(type);
        if (list == null) {
            list = new ArrayList<NorvarexObserver>();
            observers.put(type, list);
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    /**
     * Does nothing when the type has no list; a list that becomes empty stays in the map.
     */
    public synchronized void removeObserver(String type, NorvarexObserver observer) {
        List<NorvarexObserver> list = observers.get(type);
        if (list != null) {
            list.remove(observer);
        }
    }

    /**
     * Copies the list under the lock and notifies outside it, so an observer may add or remove
     * observers while being told; notification runs on the caller's thread.
     */
    public void sendToTarget(String type, Bundle data) {
        List<NorvarexObserver> list;
        synchronized (this) {
            List<NorvarexObserver> current = observers.get(type);
            if (current == null) {
                return;
            }
            list = new ArrayList<NorvarexObserver>(current);
        }
        for (NorvarexObserver observer : list) {
            observer.notifyChanged(this, type, data);
        }
    }
}
