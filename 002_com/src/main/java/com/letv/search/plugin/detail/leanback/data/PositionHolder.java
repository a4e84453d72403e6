/*
 * Serializable wrapper for one int position set at construction and read through getPosition.
 */
package com.letv.search.plugin.detail.leanback.data;

import java.io.Serializable;

public final class PositionHolder implements Serializable {
    int position;

    public PositionHolder(int position) {
        this.position = position;
    }

    public final int getPosition() {
        return position;
    }
}
