/*
 * Adapter for a row of tab labels over the series tab list, using HorizontalMovieSeriesTabHolder
 * with the state change listener. The item count comes from the base, which asks the model's
 * getListSize. Ids come from each tab's hashCode.
 */
package com.letv.tv.detail.verticaldetail.view.adapter;

import android.view.View;

import com.letv.tv.detail.R;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.core.model.ItemSeriesTabListModel;
import com.letv.core.model.SeriesTabModel;
import com.letv.tv.detail.verticaldetail.view.viewHolder.HorizontalListBaseHolder;
import com.letv.tv.detail.verticaldetail.view.viewHolder.HorizontalMovieSeriesTabHolder;

import java.util.List;

public class HorizontalMoviesSeriesTabAdapter extends HorizontalListBaseAdapter<ItemSeriesTabListModel> {

	private final List<SeriesTabModel> mSeriesTab;

	public HorizontalMoviesSeriesTabAdapter(ItemSeriesTabListModel model, IRecyclerStateChangeListener stateChangeListener){
		super(model, stateChangeListener);
		setHasStableIds(true);
		// Runs after setHasStableIds, but ids are only asked for at bind time, when this list is
		// set.
		mSeriesTab = model.getSeriesTabModels();
	}
	
	@Override
	protected int getLayoutId(int viewType) {
		return R.layout.layout_detail_horizontal_tab_label_item_new;
	}

	@Override
	protected HorizontalListBaseHolder createHolder(View v, int viewType) {
		return new HorizontalMovieSeriesTabHolder(v, stateChangeListener);
	}

	@Override
	public long getItemId(int position) {
		// A position equal to the tab count maps to 0 instead of reading past the end; with 3
		// tabs, position 3 gives id 0.
		return position == mSeriesTab.size() ? 0 : mSeriesTab.get(position).hashCode();
	}
	
}
