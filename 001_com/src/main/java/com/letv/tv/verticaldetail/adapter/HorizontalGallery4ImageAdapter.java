/*
 * Supplies the four-image gallery item layout and holder to the shared horizontal list adapter,
 * which inflates, binds and counts items from the around model. The recycler state listener given
 * to the constructor is kept by the base class and passed into each holder.
 */
package com.letv.tv.verticaldetail.adapter;

import android.view.View;

import com.letv.tv.R;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.verticaldetail.model.ItemAroundModel;
import com.letv.tv.verticaldetail.viewholder.HorizontalGallery4ImageHolder;
import com.letv.tv.verticaldetail.viewholder.HorizontalListBaseHolder;

public class HorizontalGallery4ImageAdapter extends HorizontalListBaseAdapter<ItemAroundModel> {

    public HorizontalGallery4ImageAdapter(ItemAroundModel model, IRecyclerStateChangeListener stateChangeListener) {
        super(model, stateChangeListener);
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.layout_detail_horizontal_gallery_4_item;
    }

    @Override
    protected HorizontalListBaseHolder createItemHolder(View view, int viewType) {
        return new HorizontalGallery4ImageHolder(view, stateChangeListener);
    }
}
