package com.letv.tracker2.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A ConcurrentHashMap that can be copied with clone(); the copy holds the same keys and values.
 */
public class ClonableConcurrentHashMap<K, V> extends ConcurrentHashMap<K, V> implements Cloneable {

    @Override
    public Object clone() {
        // The copy is shallow. Later puts or removes on one map do not show in the other.
        ClonableConcurrentHashMap<K, V> copy = new ClonableConcurrentHashMap<K, V>();
        copy.putAll(this);
        return copy;
    }
}
