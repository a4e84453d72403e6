/*
 * Builds a horizontal RecyclerView row from the detail model's HuaXus series list, binding each
 * entry through a HorizontalGallery3ImageHolder that receives the adapter's type, focus listener
 * and click listener. The item count is read once at construction, so entries added to that list
 * later are not counted. Stable ids come from each entry's hashCode.
 */
package com.letv.tv.detail.verticaldetail.view.adapter;

import android.view.View;

import com.letv.core.model.SeriesModel;
import com.letv.core.log.Logger;
import com.letv.tv.detail.R;
import com.letv.tv.detail.listener.ISerachFocusListener;
import com.letv.core.model.ItemVideoSeriesModel;
import com.letv.tv.detail.verticaldetail.view.viewHolder.HorizontalGallery3ImageHolder;
import com.letv.tv.detail.verticaldetail.view.viewHolder.HorizontalListBaseHolder;
import com.letv.tv.detail.verticaldetail.view.viewHolder.OnRecycleItemClickListener;

import java.util.List;

public class HorizontalGallery3ImageAdapter extends HorizontalListBaseAdapter<ItemVideoSeriesModel> {
	/**
	 * Fixed at construction; getItemCount returns this rather than the base adapter's model list
	 * size.
	 */
	private final int mSize;
	private final int mType;
	private final List<SeriesModel> mHuaxus;
	private OnRecycleItemClickListener mItemClickListener;

	public HorizontalGallery3ImageAdapter(int type, ItemVideoSeriesModel model, OnRecycleItemClickListener listener, ISerachFocusListener serachFocusListener) {
		super(model);
		setSerachFocusListener(serachFocusListener);
		setItemListener(listener);
		mHuaxus = model.getDetailModel().getHuaXus();
		mSize = mHuaxus.size();
		// Logs the cached count under the label "type", not the type value.
		Logger.i("mdy", "type:" + mSize);
		mType = type;
		// With stable ids on, the base onBindViewHolder also copies each item's id onto its view.
		setHasStableIds(true);
	}

	private void setItemListener(OnRecycleItemClickListener listener) {
		mItemClickListener = listener;
	}

	@Override
	protected int getLayoutId(int viewType) {
		return R.layout.le_home_card_0103_51;
	}

	@Override
	protected HorizontalListBaseHolder createHolder(View v, int viewType) {
		return new HorizontalGallery3ImageHolder(mType, v, serachFocusListener, mItemClickListener);
	}

	@Override
	public int getItemCount() {
		Logger.i("mdy", "size:" + mSize);
		return mSize;
	}

	@Override
	public long getItemId(int position) {
		// Indexes the list captured in the constructor, so a position must be below mSize.
		return mHuaxus.get(position).hashCode();
	}

}
