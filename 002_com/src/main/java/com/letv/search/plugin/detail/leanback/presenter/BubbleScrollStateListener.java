/*
 * Forwards each scroll-state change of the one-step episode grid to its
 * HorizontalOneGridPresenter, which shows the episode bubble when the new state is zero, the
 * RecyclerView idle state.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.support.v17.leanback.widget.Presenter;
import android.support.v7.widget.RecyclerView;

final class BubbleScrollStateListener extends RecyclerView.OnScrollListener {

    final EpisodesViewHolder holder;
    /**
     * Must be a HorizontalOneGridPresenter, because onScrollStateChanged casts it to that type.
     */
    final Presenter presenter;

    BubbleScrollStateListener(EpisodesViewHolder holder, Presenter presenter) {
        this.holder = holder;
        this.presenter = presenter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        super.onScrollStateChanged(recyclerView, newState);
        ((HorizontalOneGridPresenter) presenter).selectPosition(newState);

    }
}
