/*
 * Adapter for a row of movie series tabs built as HorizontalMovieSeriesTabHolder, each receiving
 * the state change listener passed to the base constructor. The tab list is taken from the list
 * model and is used only to compute stable ids.
 */
package com.letv.tv.detail.verticaldetail.adapter;

import android.view.View;

import com.letv.core.model.ItemSeriesTabListModel;
import com.letv.core.model.SeriesTabModel;
import com.letv.tv.detail.R;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.detail.verticaldetail.viewHolder.HorizontalListBaseHolder;
import com.letv.tv.detail.verticaldetail.viewHolder.HorizontalMovieSeriesTabHolder;

import java.util.List;

public class HorizontalMoviesSeriesTabAdapter extends HorizontalListBaseAdapter<ItemSeriesTabListModel> {

    private final List<SeriesTabModel> mSeriesTab;

    public HorizontalMoviesSeriesTabAdapter(ItemSeriesTabListModel listModel, IRecyclerStateChangeListener stateChangeListener) {
        super(listModel, stateChangeListener);
        setHasStableIds(true);
        this.mSeriesTab = listModel.getSeriesTabModels();
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_horizontal_moves_series_tab;
    }

    @Override
    protected HorizontalListBaseHolder createHolder(View view, int viewType) {
        return new HorizontalMovieSeriesTabHolder(view, stateChangeListener);
    }

    @Override
    public long getItemId(int position) {
        // A position equal to the tab count yields id 0 instead of reading past the end of the
        // list; every other position uses that tab's hash.
        return position == mSeriesTab.size() ? 0 : mSeriesTab.get(position).hashCode();
    }
}
