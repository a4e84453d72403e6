/*
 * Reacts to selection in the ten-step range grid: while that grid has focus it moves the one-step
 * grid into the chosen range, and on every selection it moves the underline from the previously
 * selected range cell, kept in the owner's view field, to the new one.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.support.v17.leanback.widget.HorizontalGridView;
import android.support.v17.leanback.widget.OnChildViewHolderSelectedListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.search.plugin.R;

final class UnderLineScrollListener extends OnChildViewHolderSelectedListener {

    final EpisodesViewHolder holder;
    final HorizontalGridView grid;

    UnderLineScrollListener(EpisodesViewHolder holder, HorizontalGridView grid) {
        this.holder = holder;
        this.grid = grid;
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        super.onChildViewHolderSelected(parent, child, position, subposition);

        if (grid.hasFocus()) {
            // Range k above 0 jumps to episode k * 10 + 5, e.g. range 2 selects index 25, and
            // range 0 selects 0; the focus check stops selections made by EpisodesScrollListener
            // from moving the episode grid back.
            if (position > 0) {
                holder.oneStepGrid.setSelectedPosition((position * 10) + 5);
            } else {
                holder.oneStepGrid.setSelectedPosition(0);
            }
        }

        // Each range cell layout needs an under_line view, or this call fails with a
        // NullPointerException.
        child.itemView.findViewById(R.id.under_line).setVisibility(View.VISIBLE);
        if (holder.owner.view != null) {
            holder.owner.view.findViewById(R.id.under_line).setVisibility(View.GONE);
        }
        holder.owner.view = child.itemView;

    }
}
