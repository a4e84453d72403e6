package com.letv.search.plugin.search.panel;

import android.support.v7.widget.RecyclerView;

/**
 * Called after the category adapter has bound a row.
 */
public interface ICategoryAdapter {

    /**
     * Called with the holder and adapter position of the row just bound.
     */
    void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position);
}
