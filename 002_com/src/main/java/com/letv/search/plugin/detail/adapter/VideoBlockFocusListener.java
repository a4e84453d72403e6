/*
 * Mirrors focus into the selected state of a block's mask and title. On the block that gains focus
 * it shows the play icon, and the duration if that has text; on the block that loses focus it
 * hides both.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.View;

import com.letv.core.util.StringUtils2;

final class VideoBlockFocusListener implements View.OnFocusChangeListener {
    final VideoBlockAdapter owner;

    VideoBlockFocusListener(VideoBlockAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // The view's plain tag must be the VideoBlockViewHolder that VideoBlockAdapter stores when
        // it inflates a row.
        VideoBlockViewHolder holder = (VideoBlockViewHolder) v.getTag();
        holder.maskView.setSelected(hasFocus);
        holder.titleView.setSelected(hasFocus);
        if (hasFocus) {
            holder.playView.setVisibility(View.VISIBLE);
            if (!StringUtils2.isEmpty(holder.durationView.getText().toString())) {
                holder.durationView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.playView.setVisibility(View.INVISIBLE);
            holder.durationView.setVisibility(View.INVISIBLE);
        }
    }
}
