/*
 * Keeps the ten-step grid on the range that contains the episode selected in the one-step grid,
 * judging direction by comparing the new index with the previously stored scrollPosition.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.support.v17.leanback.widget.OnChildViewHolderSelectedListener;
import android.support.v7.widget.RecyclerView;

final class EpisodesScrollListener extends OnChildViewHolderSelectedListener {

    final EpisodesViewHolder holder;

    EpisodesScrollListener(EpisodesViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        super.onChildViewHolderSelected(parent, child, position, subposition);

        // keep the ten-step row on the range of ten that holds the selected episode
        if (holder.owner.scrollPosition > position) {
            // Moving back across a range boundary, e.g. position 19 selects range (19 + 1) / 10 -
            // 1 = 1.
            if (((position + 1) % 10) == 0 && position > 0) {
                holder.tenStepGrid.setSelectedPosition(((position + 1) / 10) - 1);
            }
        } else {
            // Moving forward onto the first episode of a range, e.g. position 20 selects range 20
            // / 10 = 2.
            if ((position % 10) == 0 && position > 0) {
                holder.tenStepGrid.setSelectedPosition((position / 10));
            }
        }

        // Any index below 10 belongs to range 0, which covers jumps that skip the boundary checks
        // above.
        if (position < 10 && holder.tenStepGrid.getSelectedPosition() > 0) {
            holder.tenStepGrid.setSelectedPosition(0);
        }

        // Stored for the next call's direction test.
        holder.owner.scrollPosition = position;
    }
}
