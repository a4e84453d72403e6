/*
 * Holds the two episode grids and the bubble container of an episode section and wires each grid
 * in bindGrid. The one-step grid gets a HorizontalOneGridPresenter over the episode list, a
 * selection listener that syncs the range grid and a scroll listener that shows the bubble; the
 * ten-step grid gets EpisodesPresenter2 over the ranges and a listener that moves the episode
 * selection and the underline. Both listeners keep their shared state on the owning
 * EpisodesPresenter.
 */
package com.letv.search.plugin.detail.leanback.presenter;

import android.support.v17.leanback.widget.BaseGridView;
import android.support.v17.leanback.widget.FocusHighlightHelper;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.support.v17.leanback.widget.ItemBridgeAdapter;
import android.support.v17.leanback.widget.ArrayObjectAdapter;
import android.support.v17.leanback.widget.Presenter;
import android.view.View;
import android.widget.LinearLayout;

import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.leanback.decoration.GridSpacingDecoration;
import com.letv.search.plugin.detail.leanback.item.EpisodeSection;

final class EpisodesViewHolder extends Presenter.ViewHolder {

    /**
     * Shared EpisodesPresenter whose scrollPosition and view fields the grid listeners use.
     */
    final EpisodesPresenter owner;

    /**
     * Container in which the one-step presenter places its bubble.
     */
    LinearLayout bubbleRoot;
    HorizontalGridView oneStepGrid, tenStepGrid;

    public EpisodesViewHolder(EpisodesPresenter owner, View view) {
        super(view);
        this.owner = owner;

        oneStepGrid = (HorizontalGridView) view.findViewById(R.id.episodes_one_step);
        tenStepGrid = (HorizontalGridView) view.findViewById(R.id.episodes_ten_step);
        bubbleRoot = (LinearLayout) view.findViewById(R.id.bubble_root_view);

        oneStepGrid.addItemDecoration(new GridSpacingDecoration());
        tenStepGrid.addItemDecoration(new GridSpacingDecoration());

        tenStepGrid.setOnFocusChangeListener(new EpisodesFocusListener(this, owner));

    }

    /**
     * type true binds the single-episode list, false the range list; EpisodesPresenter passes
     * oneStepGrid with true and tenStepGrid with false.
     */
    public void bindGrid(HorizontalGridView grid, EpisodeSection episodes, boolean type) {
        HorizontalOneGridPresenter presenter = null;
        EpisodesPresenter2 presenter2 = null;
        ArrayObjectAdapter gridAdapter = null;
        if (type) {
            presenter = new HorizontalOneGridPresenter(bubbleRoot);
            gridAdapter = new ArrayObjectAdapter(presenter);
            gridAdapter.addAll(0, episodes.getEpisodes2());
        } else {
            presenter2 = new EpisodesPresenter2();
            gridAdapter = new ArrayObjectAdapter(presenter2);
            gridAdapter.addAll(0, episodes.getEpisodeRanges());
        }
        ItemBridgeAdapter mRowsAdapter = new ItemBridgeAdapter(gridAdapter);
        // Zoom index 1 is leanback's small zoom factor, with dimming of unfocused items on.
        FocusHighlightHelper.setupBrowseItemFocusHighlight(mRowsAdapter, 1, true);
        grid.setAdapter(mRowsAdapter);

        // Listeners are added, not set, so each call adds them on top of any from earlier binds of
        // this holder.
        if (type) {
            BaseGridView basegridview = grid;
            basegridview.addOnChildViewHolderSelectedListener(new EpisodesScrollListener(this));
            grid.addOnScrollListener(new BubbleScrollStateListener(this, presenter));

        } else {
            BaseGridView basegridview = grid;
            basegridview.addOnChildViewHolderSelectedListener(new UnderLineScrollListener(this, grid));

        }
    }

}
