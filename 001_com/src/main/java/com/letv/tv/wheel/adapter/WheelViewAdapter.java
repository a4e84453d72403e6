package com.letv.tv.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface
 */
public interface WheelViewAdapter {

    /**
     * Gets view for specified item
     *
     * @param index
     *            the item index
     * @param convertView
     *            the old view for reusing
     * @param parent
     *            the parent container
     *
     * @return the wheel item view
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Gets items count
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets a view that will be shown in the case of empty items source. Cannot
     * return null
     *
     * @param convertView
     *            the old view for reusing
     * @param parent
     *            the parent container
     *
     * @return the mock view
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Registers an observer that is called when changes happen to the data used
     * by this adapter.
     *
     * @param observer
     *            the observer to be registered
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     *
     * @param observer
     *            the object to unregister
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
