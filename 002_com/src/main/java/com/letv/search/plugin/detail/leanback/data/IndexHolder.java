/*
 * Wraps an int index given at construction and returns it through getIndex.
 */
package com.letv.search.plugin.detail.leanback.data;

public final class IndexHolder<T> {
    int index;

    public IndexHolder(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }
}
