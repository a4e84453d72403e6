/*
 * Adapter for extranet entertainment rows. getView inflates a row and its EntertainmentViewHolder
 * only for a new view. On every call it rebinds the holder, tags the view with its position and
 * re-attaches the click and key listeners. The holder reads the title set here for each row.
 */
package com.letv.search.plugin.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.scaleview.ScreenAdapter;
import com.letv.search.plugin.R;

public final class ExtranetEntertainmentAdapter extends DetailVideoBaseAdapter {
    public ExtranetEntertainmentAdapter(final Context context) {
        super(context);
    }

    /**
     * Package-visible so that EntertainmentViewHolder can show it on every row; it is null until
     * setTitle runs.
     */
    String title;

    public final void setTitle(final String title) {
        this.title = title;
    }

    @Override
    public final View getView(final int position, View itemView, final ViewGroup parent) {
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.layout_detail_select_extranet_entertainment_item, parent, false);
            itemView.setTag(new EntertainmentViewHolder(this, itemView));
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
