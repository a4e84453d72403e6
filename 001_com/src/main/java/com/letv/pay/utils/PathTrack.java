/*
 * Keeps one shared list of reference strings for each Path key and logs the joined list whenever a
 * reference is added or removed. getInstance creates the tracker for a key on first request and
 * returns that same tracker afterwards. onAdd and onRemove change the list, and getPath reads it
 * back as one comma-separated string.
 */
package com.letv.pay.utils;

import com.letv.core.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class PathTrack {
    private final String TAG = "PathTrack";

    /**
     * Insertion-ordered list with no duplicates, because onAdd skips values already present.
     */
    private List<String> refs = new ArrayList<String>();

    /**
     * Static map from key to tracker, shared by every caller in the process.
     */
    private static ConcurrentHashMap<Path, PathTrack> cache = new ConcurrentHashMap<PathTrack.Path, PathTrack>();

    private PathTrack() {
    }

    public static PathTrack getInstance(Path path) {
        PathTrack t = cache.get(path);
        if (t == null) {
            synchronized (PathTrack.class) {
                // Checking the map again under the lock keeps two threads from each creating a
                // tracker for the same key.
                t = cache.get(path);
                if (t == null) {
                    t = new PathTrack();
                    cache.put(path, t);
                }
            }
        }
        return t;
    }

    public void onAdd(String ref) {
        // Null and duplicate references are ignored silently, so nothing is logged for them.
        if (ref != null && !refs.contains(ref)) {
            refs.add(ref);
            Logger.print(TAG, "onAdd: ref = " + ref + ", path = " + getPath());
        }
    }

    public void onRemove(String ref) {
        if (ref != null && refs.contains(ref)) {
            refs.remove(ref);
            Logger.print(TAG, "onRemove: ref = " + ref + ", path = " + getPath());
        }
    }

    public String getPath() {
        StringBuilder sb = new StringBuilder();
        for (String ref : refs) {
            sb.append(ref).append(",");
        }
        // Drops the trailing comma, e.g. ["a","b"] builds "a,b," and returns "a,b". An empty list
        // returns "".
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    public enum Path {
        PAY
    }
}
