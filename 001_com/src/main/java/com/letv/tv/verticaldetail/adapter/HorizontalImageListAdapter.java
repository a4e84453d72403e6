/*
 * Supplies the six-image item layout and holder to the shared horizontal list adapter, which
 * inflates, binds and counts items from the image-list model. Each holder is given the recycler
 * state listener that the base class keeps.
 */
package com.letv.tv.verticaldetail.adapter;

import android.view.View;

import com.letv.tv.R;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.verticaldetail.model.ItemImageListModel;
import com.letv.tv.verticaldetail.viewholder.HorizontalImageListHolder;
import com.letv.tv.verticaldetail.viewholder.HorizontalListBaseHolder;

public class HorizontalImageListAdapter extends HorizontalListBaseAdapter<ItemImageListModel> {

    public HorizontalImageListAdapter(ItemImageListModel model, IRecyclerStateChangeListener stateChangeListener) {
        super(model, stateChangeListener);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.layout_detail_horizontal_six_image_item;
    }

    @Override
    protected HorizontalListBaseHolder createItemHolder(View view, int viewType) {
        return new HorizontalImageListHolder(view, stateChangeListener);
    }
}
