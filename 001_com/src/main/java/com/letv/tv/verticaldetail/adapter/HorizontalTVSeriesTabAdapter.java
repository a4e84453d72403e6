/*
 * Shows TV series tab labels in a horizontal list, with stable ids taken from each tab model's
 * hashCode. The base adapter counts and binds items from the tab-list model, and holders get the
 * stored recycler state listener.
 */
package com.letv.tv.verticaldetail.adapter;

import android.view.View;

import com.letv.tv.R;
import com.letv.tv.http.model.SeriesTabModel;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.verticaldetail.model.ItemSeriesTabListModel;
import com.letv.tv.verticaldetail.viewholder.HorizontalListBaseHolder;
import com.letv.tv.verticaldetail.viewholder.HorizontalTVSeriesTabHolder;

import java.util.List;

public class HorizontalTVSeriesTabAdapter extends HorizontalListBaseAdapter<ItemSeriesTabListModel> {

    private final List<SeriesTabModel> mSeriesTab;

    public HorizontalTVSeriesTabAdapter(ItemSeriesTabListModel model, IRecyclerStateChangeListener stateChangeListener) {
        super(model, stateChangeListener);
        setHasStableIds(true);
        mSeriesTab = model.getSeriesTabModels();
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.layout_detail_horizontal_tab_label_series_item;
    }

    @Override
    protected HorizontalListBaseHolder createItemHolder(View view, int viewType) {
        return new HorizontalTVSeriesTabHolder(view, stateChangeListener);
    }

    @Override
    public long getItemId(int position) {
        // Id stays 0 when the tab list is null or the position falls outside it, so an
        // out-of-range position yields 0 instead of throwing. For example, with 5 tabs, position 5
        // gives 0.
        long id = 0;
        try {
            if (mSeriesTab != null) {
                id = mSeriesTab.get(position).hashCode();
            }
        } catch (IndexOutOfBoundsException e) {
            id = 0;
        }
        return id;
    }

}
