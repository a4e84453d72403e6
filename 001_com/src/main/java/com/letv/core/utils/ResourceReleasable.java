package com.letv.core.utils;

/** Something that holds a resource (a player) to free when the application ends ({@link ResourceReleaser}). */
public interface ResourceReleasable {
    /**
     * Called on each releaseAll while registered; the holder is then dropped from the set.
     */
    void release();
}
