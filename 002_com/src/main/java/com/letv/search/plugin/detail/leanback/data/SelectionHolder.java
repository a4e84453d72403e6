package com.letv.search.plugin.detail.leanback.data;

/**
 * Stores a selected flag that this class never exposes.
 */
public final class SelectionHolder {
    private boolean selected;

    public SelectionHolder(boolean selected) {
        this.selected = selected;
    }
}
