/*
 * Mutable box around one public int count, set at construction and writable later.
 */
package com.letv.search.plugin.detail.leanback.data;

public final class CountHolder {
    public int count;

    public CountHolder(int count) {
        this.count = count;
    }
}
