/*
 * Shows a detail model's video series as a horizontal list, choosing either the positive or the
 * preview series list at construction. Item count and stable ids come from that chosen list, not
 * from the base model's list size. Binding still goes through the base adapter with the shared
 * model and position. Each holder receives the type, the search focus listener, the click listener
 * and the month-section flag.
 */
package com.letv.tv.verticaldetail.adapter;

import android.view.View;

import com.letv.core.model.SeriesModel;
import com.letv.tv.R;
import com.letv.tv.detail.listener.ISerachFocusListener;
import com.letv.tv.verticaldetail.model.ItemVideoSeriesModel;
import com.letv.tv.verticaldetail.viewholder.HorizontalGallery5ImageHolder;
import com.letv.tv.verticaldetail.viewholder.HorizontalListBaseHolder;
import com.letv.tv.verticaldetail.viewholder.OnRecycleItemClickListener;

import java.util.List;

public class HorizontalGallery5ImageAdapter extends HorizontalListBaseAdapter<ItemVideoSeriesModel> {

    /**
     * mSize is a final int taken from this list in the constructor, so getItemCount stays fixed
     * even if the list changes size later.
     */
    private final List<SeriesModel> mSeries;
    private final int mSize;
    private final boolean mSectionByMonth;
    private final int mType;
    private OnRecycleItemClickListener mItemClickListener;

    public HorizontalGallery5ImageAdapter(int type, ItemVideoSeriesModel model, OnRecycleItemClickListener clickListener,
            ISerachFocusListener serachFocusListener, boolean sectionByMonth) {
        super(model);
        // Stored in the base-class field that createItemHolder reads, so it has to be set before
        // any holder is created.
        setSerachFocusListener(serachFocusListener);
        setItemListener(clickListener);
        // type 1 shows the positive series, any other type the preview series
        if (type == 1) {
            mSeries = model.getDetailModel().getPositiveSeries();
            mSize = mSeries.size();
        } else {
            mSeries = model.getDetailModel().getPreSeries();
            mSize = model.getDetailModel().getPreSeries().size();
        }
        mType = type;
        mSectionByMonth = sectionByMonth;
        // With stable ids on, the base bind also sets each item view's id from getItemId.
        setHasStableIds(true);
    }

    private void setItemListener(OnRecycleItemClickListener clickListener) {
        mItemClickListener = clickListener;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.layout_detail_horizontal_gallery_5_item;
    }

    @Override
    protected HorizontalListBaseHolder createItemHolder(View view, int viewType) {
        return new HorizontalGallery5ImageHolder(mType, view, serachFocusListener, mItemClickListener, mSectionByMonth);
    }

    @Override
    public int getItemCount() {
        return mSize;
    }

    @Override
    public long getItemId(int position) {
        // For example, an entry whose hashCode is 42 gets id 42, and the base bind then sets that
        // item view's id to 42.
        return mSeries.get(position).hashCode();
    }
}
