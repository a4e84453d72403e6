package com.letv.tv.lib.statistic.utils;

/**
 * the interface used for the build mode
 */
public interface Builder<T> {
    /**
     * Returns the built instance; how much state is checked first is up to each implementation.
     */
    T build();
}
