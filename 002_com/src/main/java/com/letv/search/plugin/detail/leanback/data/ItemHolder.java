/*
 * Pairs one data object, fixed at construction, with the view and position set later through
 * setters. Until those setters run, getView returns null and getPosition returns 0.
 */
package com.letv.search.plugin.detail.leanback.data;

import android.view.View;

public final class ItemHolder<T> {

    private Object data;
    private View view;
    /**
     * Defaults to 0, so callers cannot tell an unset position from position 0.
     */
    private int position;

    public ItemHolder(Object data) {
        this.data = data;
    }

    public final Object getData() {
        return data;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final void setView(View view) {
        this.view = view;
    }

    public final int getPosition() {
        return position;
    }

    public final View getView() {
        return view;
    }
}
