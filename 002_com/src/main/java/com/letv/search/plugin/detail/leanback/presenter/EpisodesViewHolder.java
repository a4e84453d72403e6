package com.letv.search.plugin.detail.leanback.presenter;

import android.support.v17.leanback.widget.BaseGridView;
import android.support.v17.leanback.widget.FocusHighlightHelper;
import android.support.v17.leanback.widget.HorizontalGridView;
import android.support.v17.leanback.widget.ItemBridgeAdapter;
import android.support.v17.leanback.widget.b;
import android.support.v17.leanback.widget.fa;
import android.view.View;
import android.widget.LinearLayout;

import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.leanback.decoration.GridSpacingDecoration;
import com.letv.search.plugin.detail.leanback.item.EpisodeSection;

/**
 * Holds the two episode grids and the bubble container shared by the one-step presenter.
 */
final class EpisodesViewHolder extends fa {

    final EpisodesPresenter owner;

    LinearLayout bubbleRoot;
    HorizontalGridView oneStepGrid, tenStepGrid;

    public EpisodesViewHolder(EpisodesPresenter owner, View view) {
        super(view);
        this.owner = owner;

        oneStepGrid = (HorizontalGridView) view.findViewById(R.id.episodes_one_step);
        tenStepGrid = (HorizontalGridView) view.findViewById(R.id.episodes_ten_step);
        bubbleRoot = (LinearLayout) view.findViewById(R.id.bubble_root_view);

        oneStepGrid.a(new GridSpacingDecoration());
        tenStepGrid.a(new GridSpacingDecoration());

        // Only the ten-step grid gets this listener, which points its up focus at the one-step
        // grid.
        tenStepGrid.setOnFocusChangeListener(new EpisodesFocusListener(this, owner));

    }

    /**
     * type true binds single episodes with bubble and range-sync listeners; false binds ranges
     * with underline and one-step sync.
     */
    public void bindGrid(HorizontalGridView grid, EpisodeSection episodes, boolean type) {
        HorizontalOneGridPresenter presenter = null;
        EpisodesPresenter2 presenter2 = null;
        b gridAdapter = null;
        if (type) {
            presenter = new HorizontalOneGridPresenter(bubbleRoot);
            gridAdapter = new b(presenter);
            gridAdapter.a(episodes.getEpisodes2());
        } else {
            presenter2 = new EpisodesPresenter2();
            gridAdapter = new b(presenter2);
            gridAdapter.a(episodes.getEpisodeRanges());
        }
        ItemBridgeAdapter mRowsAdapter = new ItemBridgeAdapter(gridAdapter);
        FocusHighlightHelper.setupBrowseItemFocusHighlight(mRowsAdapter, 1, true);
        grid.a(mRowsAdapter);

        if (type) {
            BaseGridView basegridview = grid;
            // Listeners are added on every bind, so repeated binds of the same holder add more
            // listeners.
            basegridview.a(new EpisodesScrollListener(this));
            grid.b(new BubbleScrollStateListener(this, presenter));

        } else {
            BaseGridView basegridview = grid;
            basegridview.a(new UnderLineScrollListener(this, grid));

        }
    }

}
