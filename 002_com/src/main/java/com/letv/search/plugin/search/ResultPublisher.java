/*
 * Holds weakly referenced listeners and passes each result to all that are still reachable,
 * dropping the references that were cleared. The publisher does not keep a listener alive, so its
 * owner must hold its own strong reference. All three methods synchronize on the publisher, so the
 * list changes one thread at a time.
 */
package com.letv.search.plugin.search;

import com.letv.search.plugin.http.model.search.CategoryModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base class of result providers; listeners are held weakly.
 */
public abstract class ResultPublisher<T> {
    private List<WeakReference<ResultListener<T>>> listeners = new ArrayList<WeakReference<ResultListener<T>>>();

    public final synchronized void addListener(ResultListener<T> listener) {
        if (listener == null) {
            return;
        }

        // Listeners are compared by identity, so adding the same object twice keeps one entry.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            WeakReference<ResultListener<T>> ref = listeners.get(i);

            if (ref.get() == listener) {
                return;
            }
        }

        WeakReference<ResultListener<T>> weakRef = new WeakReference<ResultListener<T>>(listener);
        listeners.add(weakRef);
    }

    protected final synchronized void notifyResult(String word, T data, int count, List<CategoryModel> categoryList, int resultCode, String errorCode, String correctedKey) {
        // Walking backwards lets remove(i) drop a cleared reference without skipping the next
        // entry; it also means listeners are called newest first.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            WeakReference<ResultListener<T>> ref = listeners.get(i);

            ResultListener<T> l = ref.get();

            if (l != null) {
                l.notifyResult(word, data, count, categoryList, resultCode, errorCode, correctedKey);
            } else {
                listeners.remove(i);
            }
        }
    }

    public final synchronized void removeListener(ResultListener<T> listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            WeakReference<ResultListener<T>> ref = listeners.get(i);

            if (ref.get() == listener) {
                listeners.remove(i);

                break;
            }
        }
    }
}
