/*
 * Supplies a horizontal RecyclerView with one card per huaxu entry of the item model's detail
 * model. Each card is built as a HorizontalGallery3ImageHolder and bound by the base adapter with
 * the shared list model. The list and its size are read once in the constructor, so the item count
 * stays at the size read then. Every holder receives the type, search focus listener and click
 * listener stored here.
 */
package com.letv.tv.detail.verticaldetail.adapter;

import android.view.View;

import com.letv.core.log.Logger;
import com.letv.core.model.ItemVideoSeriesModel;
import com.letv.core.model.SeriesModel;
import com.letv.tv.detail.R;
import com.letv.tv.detail.listener.ISerachFocusListener;
import com.letv.tv.detail.verticaldetail.viewHolder.HorizontalGallery3ImageHolder;
import com.letv.tv.detail.verticaldetail.viewHolder.HorizontalListBaseHolder;
import com.letv.tv.detail.verticaldetail.viewHolder.OnRecycleItemClickListener;

import java.util.List;

public class HorizontalGallery3ImageAdapter extends HorizontalListBaseAdapter<ItemVideoSeriesModel> {

    private final List<SeriesModel> mHuaxus;
    private final int mSize;
    private final int mType;
    private OnRecycleItemClickListener mItemClickListener;

    /**
     * Both listeners are stored before any holder is created because createHolder forwards them to
     * each holder. Turning on stable ids makes the base adapter also set each item view's id from
     * getItemId.
     */
    public HorizontalGallery3ImageAdapter(int type, ItemVideoSeriesModel itemModel,
                                          OnRecycleItemClickListener listener,
                                          ISerachFocusListener searchFocusListener) {
        super(itemModel);
        setSerachFocusListener(searchFocusListener);
        setItemListener(listener);
        mHuaxus = itemModel.getDetailModel().getHuaXus();
        mSize = mHuaxus.size();
        Logger.i("mdy", "type:" + mSize);
        mType = type;
        setHasStableIds(true);
    }

    private void setItemListener(OnRecycleItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.view_0103_51_card;
    }

    @Override
    protected HorizontalListBaseHolder createHolder(View view, int viewType) {
        return new HorizontalGallery3ImageHolder(mType, view, searchFocusListener, mItemClickListener);
    }

    @Override
    public int getItemCount() {
        Logger.i("mdy", "size:" + mSize);
        return mSize;
    }

    /**
     * The id is the hash of the huaxu entry at this position, so the same entry object always
     * gives the same id; the position must be below the size read at construction.
     */
    @Override
    public long getItemId(int position) {
        return mHuaxus.get(position).hashCode();
    }
}
