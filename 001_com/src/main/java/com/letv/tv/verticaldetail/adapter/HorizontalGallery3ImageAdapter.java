/*
 * Supplies the three-image gallery item layout and holder to the shared horizontal list adapter,
 * which inflates, binds and counts items from the image-list model. The recycler state listener
 * passed in is stored by the base class, and each holder created here receives it.
 */
package com.letv.tv.verticaldetail.adapter;

import android.view.View;

import com.letv.tv.R;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.verticaldetail.model.ItemImageListModel;
import com.letv.tv.verticaldetail.viewholder.HorizontalGallery3ImageHolder;
import com.letv.tv.verticaldetail.viewholder.HorizontalListBaseHolder;

public class HorizontalGallery3ImageAdapter extends HorizontalListBaseAdapter<ItemImageListModel> {

    public HorizontalGallery3ImageAdapter(ItemImageListModel model, IRecyclerStateChangeListener stateChangeListener) {
        super(model, stateChangeListener);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.layout_detail_horizontal_gallery_3_item;
    }

    @Override
    protected HorizontalListBaseHolder createItemHolder(View view, int viewType) {
        return new HorizontalGallery3ImageHolder(view, stateChangeListener);
    }
}
