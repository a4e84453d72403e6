/*
 * Adapter for intranet entertainment rows. It keeps a category fixed at construction, which
 * IntranetEntertainmentViewHolder reads to choose the bottom-left text. getView creates a holder
 * only for new rows; on every call it rebinds the holder, retags the position and re-attaches the
 * listeners.
 */
package com.letv.search.plugin.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.scaleview.ScreenAdapter;
import com.letv.search.plugin.R;

public final class IntranetEntertainmentAdapter extends DetailVideoBaseAdapter {
    /**
     * Package code reads it through the holder's reference to this adapter on every bind.
     */
    protected final int category;

    public IntranetEntertainmentAdapter(final Context context, final int category) {
        super(context);
        this.category = category;
    }

    @Override
    public final View getView(final int position, View itemView, final ViewGroup parent) {
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.layout_detail_select_intranet_entertainment_item, parent, false);
            itemView.setTag(new IntranetEntertainmentViewHolder(this, itemView));
            ScreenAdapter.getInstance();
        }
        ItemBinder holder = (ItemBinder) itemView.getTag();
        holder.bindView(position);
        itemView.setTag(R.id.position_index, position);
        itemView.setOnClickListener(clickListener);
        itemView.setOnKeyListener(keyListener);
        return itemView;
    }
}
