/*
 * Adapter for intranet variety rows built on EpisodeAdapter. It inflates the intranet variety
 * layout and creates an IntranetVarietyViewHolder only for a new row.
 */
package com.letv.search.plugin.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.scaleview.ScreenAdapter;
import com.letv.search.plugin.R;

public final class IntranetVarietyAdapter extends EpisodeAdapter {
    public IntranetVarietyAdapter(final Context context) {
        super(context);
    }

    @Override
    public final View getView(final int position, View itemView, final ViewGroup parent) {
        if (itemView == null) {
            itemView = this.inflater.inflate(R.layout.layout_detail_select_intranet_variety_item, parent, false);
            itemView.setTag(new IntranetVarietyViewHolder(this, itemView));
            ScreenAdapter.getInstance();
        }
        // The holder stored at creation is cast back to VarietyViewHolder. Every call rebinds it
        // and rewrites the position tag, because a recycled row may have shown another position.
        VarietyViewHolder holder = (VarietyViewHolder) itemView.getTag();
        holder.bind(position);
        itemView.setOnKeyListener(keyListener);
        itemView.setOnClickListener(clickListener);
        itemView.setTag(R.id.position_index, position);
        return itemView;
    }
}
