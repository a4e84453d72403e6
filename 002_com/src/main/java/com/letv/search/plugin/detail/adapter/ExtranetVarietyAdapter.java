/*
 * Adapter for extranet variety rows built on EpisodeAdapter. A new row is inflated with an
 * ExtranetVarietyViewHolder stored as its tag, and every call rebinds that holder for the
 * position.
 */
package com.letv.search.plugin.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.scaleview.ScreenAdapter;
import com.letv.search.plugin.R;

public final class ExtranetVarietyAdapter extends EpisodeAdapter {
    public ExtranetVarietyAdapter(final Context context) {
        super(context);
    }

    @Override
    public final View getView(final int position, View itemView, final ViewGroup parent) {
        if (itemView == null) {
            itemView = this.inflater.inflate(R.layout.layout_detail_select_extranet_variety_item, parent, false);
            itemView.setTag(new ExtranetVarietyViewHolder(this, itemView));
            ScreenAdapter.getInstance();
        }
        VarietyViewHolder holder = (VarietyViewHolder) itemView.getTag();
        holder.bind(position);
        itemView.setOnKeyListener(this.keyListener);
        itemView.setOnClickListener(this.clickListener);
        // The position tag is rewritten on every call, so a recycled row reports the position it
        // now shows to the click and key listeners.
        itemView.setTag(R.id.position_index, position);
        return itemView;
    }
}
