/*
 * Builds a horizontal RecyclerView row from the detail model's positive series list, binding each
 * entry through a HorizontalGallery5ImageHolder. The holder also receives the type, the focus and
 * click listeners, and whether to section items by month. The count is fixed at construction, and
 * ids follow each entry's hashCode.
 */
package com.letv.tv.detail.verticaldetail.view.adapter;

import android.view.View;

import com.letv.core.model.SeriesModel;
import com.letv.tv.detail.R;
import com.letv.tv.detail.listener.ISerachFocusListener;
import com.letv.core.model.ItemVideoSeriesModel;
import com.letv.tv.detail.verticaldetail.view.viewHolder.HorizontalGallery5ImageHolder;
import com.letv.tv.detail.verticaldetail.view.viewHolder.HorizontalListBaseHolder;
import com.letv.tv.detail.verticaldetail.view.viewHolder.OnRecycleItemClickListener;

import java.util.List;

public class HorizontalGallery5ImageAdapter extends HorizontalListBaseAdapter<ItemVideoSeriesModel> {

	private final int mSize;
	private final int mType;
	private final List<SeriesModel> mSeries;
	private OnRecycleItemClickListener mItemClickListener;
	/**
	 * Passed unchanged to every holder this adapter creates.
	 */
	private final boolean mSectionByMonth;
	
	public HorizontalGallery5ImageAdapter(int type, ItemVideoSeriesModel model, OnRecycleItemClickListener listener,
			ISerachFocusListener serachFocusListener, boolean sectionByMonth) {
		super(model);
		setSerachFocusListener(serachFocusListener);
		setItemListener(listener);
		// The same list later indexed by getItemId; mSize below is its size at this moment.
		mSeries = model.getDetailModel().getPositiveSeries();
		mSize = mSeries.size();
		mType = type;
		mSectionByMonth = sectionByMonth;
		// Stable ids make the base onBindViewHolder set each view's id from getItemId.
		setHasStableIds(true);
	}

	private void setItemListener(OnRecycleItemClickListener listener) {
		mItemClickListener = listener;
	}

	@Override
	protected int getLayoutId(int viewType) {
		return R.layout.layout_detail_horizontal_gallery_more_item;
	}

	@Override
	protected HorizontalListBaseHolder createHolder(View v, int viewType) {
		return new HorizontalGallery5ImageHolder(mType, v, serachFocusListener, mItemClickListener, mSectionByMonth);
	}

	@Override
	public int getItemCount() {
		return mSize;
	}

	@Override
	public long getItemId(int position) {
		// The id follows the entry's hashCode, widened to long.
		return mSeries.get(position).hashCode();
	}
}
