/*
 * Feeds a horizontal RecyclerView of circle-image items. The base adapter inflates the
 * circle-image item layout and binds each row from the shared model by position. Each holder made
 * here gets the actor click listener, so clicks on an item are passed to it.
 */
package com.letv.tv.verticaldetail.adapter;

import android.view.View;

import com.letv.tv.R;
import com.letv.tv.verticaldetail.model.ItemCircleImageModel;
import com.letv.tv.verticaldetail.viewholder.HorizontalCircleImageListHolder;
import com.letv.tv.verticaldetail.viewholder.HorizontalListBaseHolder;
import com.letv.tv.verticaldetail.viewholder.OnActorListItemClickListener;

public class HorizontalCircleImageListAdapter extends HorizontalListBaseAdapter<ItemCircleImageModel> {

    /**
     * Set once in the constructor and handed unchanged to every holder that createItemHolder
     * builds.
     */
    private final OnActorListItemClickListener mActorListItemClickListener;

    public HorizontalCircleImageListAdapter(ItemCircleImageModel model, OnActorListItemClickListener listener) {
        super(model);
        this.mActorListItemClickListener = listener;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.layout_detail_horizontal_circle_image_item;
    }

    @Override
    protected HorizontalListBaseHolder createItemHolder(View view, int viewType) {
        return new HorizontalCircleImageListHolder(view, mActorListItemClickListener);
    }
}
