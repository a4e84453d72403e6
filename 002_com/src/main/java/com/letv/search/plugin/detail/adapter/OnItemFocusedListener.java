package com.letv.search.plugin.detail.adapter;

import android.view.View;

/**
 * Called on every row that gains focus.
 */
public interface OnItemFocusedListener {
    /**
     * View is focused.
     *
     * @param v Focused View.
     */
    void onItemFocused(View v);
}
