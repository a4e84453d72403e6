/*
 * Caches a cast row's portrait, name and role views, sets the portrait placeholder and hooks the
 * adapter's shared focus listener onto the row, all once, when the row is inflated.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.View;
import android.widget.TextView;

import com.letv.core.util.ContextHolder;
import com.letv.search.plugin.R;
import com.letv.search.plugin.ux.view.image.ControllableImageView;

/**
 * 演职人员 ViewHolder
 */
final class ActorViewHolder {
    final ActorAdapter owner;
    ControllableImageView posterView;
    TextView nameView;
    TextView roleView;
    int imageSize;

    public ActorViewHolder(ActorAdapter owner, View parent) {
        this.owner = owner;
        // Read through the app-wide context and truncated to whole pixels; getView uses it as both
        // the width and the height of the round crop.
        imageSize = (int) ContextHolder.getContext().getResources().getDimension(R.dimen.dp_106);
        posterView = (ControllableImageView) parent.findViewById(R.id.iv_portrait);
        nameView = (TextView) parent.findViewById(R.id.tv_name);
        roleView = (TextView) parent.findViewById(R.id.tv_role);
        posterView.setPlaceholderResource(R.drawable.star_default_icon);
        parent.setOnFocusChangeListener(owner.focusListener);
    }
}
