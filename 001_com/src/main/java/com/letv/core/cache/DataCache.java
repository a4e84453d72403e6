package com.letv.core.cache;

import android.content.Context;

/**
 * The oldest requests' (tv.dao) name for SaveCache, the answers kept on disk by key, with the
 * older names of its members: getStatus is its CacheTimeFlag, save and put write, get reads a
 * fresh entry.
 */
public class DataCache extends SaveCache {

    public DataCache(Context context) {
        super(context);
    }

    public int getStatus(String key) {
        return getCacheTimeFlag(key);
    }

    public void save(Object obj, String key) {
        saveCache(obj, key);
    }

    /**
     * Same as save(): both store obj under key through saveCache.
     */
    public void put(Object obj, String key) {
        saveCache(obj, key);
    }

    public Object get(String key) {
        return readCache(key);
    }
}
