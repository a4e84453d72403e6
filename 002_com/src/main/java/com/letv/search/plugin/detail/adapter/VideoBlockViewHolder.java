/*
 * Looks up a video block's title, poster, text mask, duration and play icon views once, when the
 * row is inflated. It keeps the owning adapter so getView can fetch videos through it.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.View;
import android.widget.TextView;

import com.letv.search.plugin.R;
import com.letv.search.plugin.ux.view.image.ControllableImageView;

final class VideoBlockViewHolder {
    TextView titleView;
    ControllableImageView posterView;
    View maskView;
    TextView durationView;
    View playView;
    final VideoBlockAdapter owner;


    public VideoBlockViewHolder(VideoBlockAdapter owner, View parent) {
        this.owner = owner;
        titleView = (TextView) parent.findViewById(R.id.tv_name);
        posterView = (ControllableImageView) parent.findViewById(R.id.iv_bg);
        maskView = parent.findViewById(R.id.view_text_mask);
        durationView = (TextView) parent.findViewById(R.id.tv_duration);
        playView = parent.findViewById(R.id.clip_play);
    }
}
