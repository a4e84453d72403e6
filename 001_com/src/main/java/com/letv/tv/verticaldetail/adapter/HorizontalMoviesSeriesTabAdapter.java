/*
 * Shows series tab labels in a horizontal list with stable ids taken from each tab model's
 * hashCode. Count and binding come from the base adapter and the tab-list model, and holders get
 * the recycler state listener held by the base class.
 */
package com.letv.tv.verticaldetail.adapter;

import android.view.View;

import com.letv.tv.R;
import com.letv.tv.http.model.SeriesTabModel;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.verticaldetail.model.ItemSeriesTabListModel;
import com.letv.tv.verticaldetail.viewholder.HorizontalListBaseHolder;
import com.letv.tv.verticaldetail.viewholder.HorizontalMovieSeriesTabHolder;

import java.util.List;

public class HorizontalMoviesSeriesTabAdapter extends HorizontalListBaseAdapter<ItemSeriesTabListModel> {

    private final List<SeriesTabModel> mSeriesTab;
    public HorizontalMoviesSeriesTabAdapter(ItemSeriesTabListModel model, IRecyclerStateChangeListener stateChangeListener) {
        super(model, stateChangeListener);
        // Done in the constructor because RecyclerView rejects setHasStableIds once the adapter
        // has registered observers.
        setHasStableIds(true);
        mSeriesTab = model.getSeriesTabModels();
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.layout_detail_horizontal_tab_label_item;
    }

    @Override
    protected HorizontalListBaseHolder createItemHolder(View view, int viewType) {
        return new HorizontalMovieSeriesTabHolder(view, stateChangeListener);
    }

    @Override
    public long getItemId(int position) {
        // A position equal to the tab list size, one past its last entry, returns id 0 without
        // reading the list. For example, with 3 tabs, position 3 yields 0.
        if (position == mSeriesTab.size()) {
            return 0;
        }
        return mSeriesTab.get(position).hashCode();
    }
}
