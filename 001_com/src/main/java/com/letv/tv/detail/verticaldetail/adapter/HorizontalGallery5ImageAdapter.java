/*
 * Supplies a horizontal list with one image card per positive series entry of the detail model,
 * built as HorizontalGallery5ImageHolder. The type and the sectionByMonth flag are passed
 * unchanged to every holder. The series list and its count are read once in the constructor.
 * Because stable ids are on, the base adapter tags each item view with the entry's hash.
 */
package com.letv.tv.detail.verticaldetail.adapter;

import android.view.View;

import com.letv.core.log.Logger;
import com.letv.core.model.ItemVideoSeriesModel;
import com.letv.core.model.SeriesModel;
import com.letv.tv.detail.R;
import com.letv.tv.detail.listener.ISerachFocusListener;
import com.letv.tv.detail.verticaldetail.viewHolder.HorizontalGallery5ImageHolder;
import com.letv.tv.detail.verticaldetail.viewHolder.HorizontalListBaseHolder;
import com.letv.tv.detail.verticaldetail.viewHolder.OnRecycleItemClickListener;

import java.util.List;

public class HorizontalGallery5ImageAdapter extends HorizontalListBaseAdapter<ItemVideoSeriesModel> {

    private final List<SeriesModel> mSeries;
    private final int mSize;
    private final int mType;
    private final boolean mSectionByMonth;
    private OnRecycleItemClickListener mItemClickListener;

    /**
     * Listeners are stored before any holder exists because createHolder forwards them. Type and
     * sectionByMonth are kept only to pass on to holders.
     */
    public HorizontalGallery5ImageAdapter(int type, ItemVideoSeriesModel itemModel, OnRecycleItemClickListener listener, ISerachFocusListener searchFocusListener, boolean sectionByMonth) {
        super(itemModel);
        setSerachFocusListener(searchFocusListener);
        setItemListener(listener);
        mSeries = itemModel.getDetailModel().getPositiveSeries();
        mSize = mSeries.size();
        mType = type;
        mSectionByMonth = sectionByMonth;
        setHasStableIds(true);
    }

    private void setItemListener(OnRecycleItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_horizontal_gallery_5_image;
    }

    @Override
    protected HorizontalListBaseHolder createHolder(View view, int viewType) {
        return new HorizontalGallery5ImageHolder(mType, view, searchFocusListener, mItemClickListener, mSectionByMonth);
    }

    /**
     * Returns the positive-series count read at construction, which overrides the base class's
     * count taken from the list model.
     */
    @Override
    public int getItemCount() {
        Logger.d("HorizontalGallery5ImageAdapter", "size:" + mSize);
        return mSize;
    }

    /**
     * The id is the hash of the series entry at this position; the position must be below the
     * count read in the constructor.
     */
    @Override
    public long getItemId(int position) {
        return mSeries.get(position).hashCode();
    }
}
