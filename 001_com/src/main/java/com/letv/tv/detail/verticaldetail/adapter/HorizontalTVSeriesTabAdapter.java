/*
 * Adapter for the row of TV series tabs, built as HorizontalTVSeriesTabHolder with the state
 * change listener. The tab list read from the list model serves only to compute stable ids.
 */
package com.letv.tv.detail.verticaldetail.adapter;

import android.view.View;

import com.letv.core.model.ItemSeriesTabListModel;
import com.letv.core.model.SeriesTabModel;
import com.letv.tv.detail.R;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.detail.verticaldetail.viewHolder.HorizontalListBaseHolder;
import com.letv.tv.detail.verticaldetail.viewHolder.HorizontalTVSeriesTabHolder;

import java.util.List;

public class HorizontalTVSeriesTabAdapter extends HorizontalListBaseAdapter<ItemSeriesTabListModel> {

    private final List<SeriesTabModel> mSeriesTab;

    public HorizontalTVSeriesTabAdapter(ItemSeriesTabListModel listModel, IRecyclerStateChangeListener stateChangeListener) {
        super(listModel, stateChangeListener);
        setHasStableIds(true);
        this.mSeriesTab = listModel.getSeriesTabModels();
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_horizontal_tv_series_tab;
    }

    @Override
    protected HorizontalListBaseHolder createHolder(View view, int viewType) {
        return new HorizontalTVSeriesTabHolder(view, stateChangeListener);
    }

    @Override
    public long getItemId(int position) {
        try {
            // A null tab list or a position at or past its end gives id 0; otherwise the tab's
            // hash is used.
            return (mSeriesTab == null) ? 0 : (position >= mSeriesTab.size()) ? 0 : mSeriesTab.get(position).hashCode();
        } catch (IndexOutOfBoundsException e) {
            return 0;
        }
    }
}
