/*
 * Adapter for a row of episode-range tab labels over the series tab list, using
 * HorizontalTVSeriesTabHolder with the state change listener. The count comes from the base
 * model's getListSize. Ids come from each tab's hashCode. Any position without a tab, and a null
 * tab list, give id 0.
 */
package com.letv.tv.detail.verticaldetail.view.adapter;

import android.view.View;

import com.letv.tv.detail.R;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.core.model.ItemSeriesTabListModel;
import com.letv.core.model.SeriesTabModel;
import com.letv.tv.detail.verticaldetail.view.viewHolder.HorizontalListBaseHolder;
import com.letv.tv.detail.verticaldetail.view.viewHolder.HorizontalTVSeriesTabHolder;

import java.util.List;

public class HorizontalTVSeriesTabAdapter extends HorizontalListBaseAdapter<ItemSeriesTabListModel> {

	private final List<SeriesTabModel> mSeriesTab;

	public HorizontalTVSeriesTabAdapter(ItemSeriesTabListModel model, IRecyclerStateChangeListener stateChangeListener){
		super(model, stateChangeListener);
		setHasStableIds(true);
		mSeriesTab = model.getSeriesTabModels();
	}
	
	@Override
	protected int getLayoutId(int viewType) {
		return R.layout.layout_detail_horizontal_tab_label_series_item_new;
	}

	@Override
	protected HorizontalListBaseHolder createHolder(View v, int viewType) {
		return new HorizontalTVSeriesTabHolder(v, stateChangeListener);
	}

	@Override
	public long getItemId(int position) {
		// Stays 0 when the tab list is null.
		long id = 0;
		if (mSeriesTab != null) {
			// Covers positions past the end; with 4 tabs, positions 4 and up give 0.
			if (position >= mSeriesTab.size()) {
				id = 0;
			} else {
				// Still catches an out-of-range index, such as a negative position, and maps it to
				// 0.
				try {
					id = mSeriesTab.get(position).hashCode();
				} catch (IndexOutOfBoundsException e) {
					id = 0;
				}
			}
		}

		return id;
	}
	
}
