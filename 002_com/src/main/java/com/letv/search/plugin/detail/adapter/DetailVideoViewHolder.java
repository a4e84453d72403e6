/*
 * Caches the widgets of one video cell and its owning adapter, looked up once when the cell is
 * inflated so rebinding avoids repeated findViewById calls.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.View;
import android.widget.TextView;

import com.letv.search.plugin.R;
import com.letv.search.plugin.ux.view.image.ControllableImageView;

final class DetailVideoViewHolder {
	/**
	 * getView reads items through this adapter reference rather than through its own `this`.
	 */
	final DetailVideoAdapter adapter;
	TextView nameView;
	ControllableImageView imageView;
	View maskView;
	TextView durationView;
	View playView;

	public DetailVideoViewHolder(DetailVideoAdapter adapter, View base) {
		this.adapter = adapter;
		nameView = (TextView) base.findViewById(R.id.tv_name);
		// Can be null if the layout has no iv_bg, which is why the adapter checks it before
		// loading an image.
		imageView = (ControllableImageView) base.findViewById(R.id.iv_bg);
		maskView = base.findViewById(R.id.view_text_mask);
		durationView = (TextView) base.findViewById(R.id.tv_duration);
		// Shown only while the cell is focused, through DetailVideoFocusListener.
		playView = base.findViewById(R.id.clip_play);
	}
}
