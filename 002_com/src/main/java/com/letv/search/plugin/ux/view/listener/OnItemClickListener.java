package com.letv.search.plugin.ux.view.listener;

import android.view.View;

/**
 * Told when an item of a list is clicked, with the item the view shows.
 */
public interface OnItemClickListener<T> {

    /**
     * The view clicked and the data item it shows, typed by T.
     */
    void onItemClick(View view, T item);
}
