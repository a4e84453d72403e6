package com.letv.tv.activity.playactivity.controllers.playlist;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

/**
 * A list adapter that shows another one's items: every ListAdapter call, the observers and the
 * change notices go to the adapter it wraps. The play-list adapters add their paging to it.
 */
public class ListAdapterWrapper implements ListAdapter {
    private final BaseAdapter mInner;

    /**
     * inner must not be null, since every method calls it directly.
     */
    public ListAdapterWrapper(BaseAdapter inner) {
        mInner = inner;
    }

    /** The adapter whose items this one shows. */
    public BaseAdapter getAdapter() {
        return mInner;
    }

    /**
     * Reaches the observers registered through this wrapper, because they sit on the inner
     * adapter, so the list showing the wrapper hears the change.
     */
    public void notifyDataSetChanged() {
        mInner.notifyDataSetChanged();
    }

    public void notifyDataSetInvalidated() {
        mInner.notifyDataSetInvalidated();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return mInner.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return mInner.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers go to the inner adapter, so its own notifyDataSetChanged() also reaches lists
        // that show the wrapper.
        mInner.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mInner.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        // Count, items and views all come from the inner adapter; this class adds nothing to them.
        return mInner.getCount();
    }

    @Override
    public Object getItem(int position) {
        return mInner.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return mInner.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return mInner.hasStableIds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return mInner.getView(position, convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        return mInner.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return mInner.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return mInner.isEmpty();
    }
}
