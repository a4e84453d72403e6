/*
 * Caches the widgets of one RelationAdapter cell together with the album flag of the resource last
 * bound to it, which RelationFocusListener reads.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.View;
import android.widget.TextView;

import com.letv.search.plugin.R;
import com.letv.search.plugin.ux.view.image.ControllableImageView;

final class RelationViewHolder {
	/**
	 * getView reads resources through this reference.
	 */
	final RelationAdapter adapter;
	TextView titleView;
	TextView subTitleView;
	ControllableImageView imageView;
	View maskView;
	View playView;
	/**
	 * Set on each bind from the resource's isAlbum value. While it is true, the focus listener
	 * keeps playView hidden.
	 */
	boolean isAlbum;

	public RelationViewHolder(RelationAdapter adapter, View base) {
		this.adapter = adapter;
		titleView = (TextView) base.findViewById(R.id.tv_name);
		subTitleView = (TextView) base.findViewById(R.id.tv_description);
		// Can be null if the layout has no iv_bg. RelationAdapter checks for this before loading.
		imageView = (ControllableImageView) base.findViewById(R.id.iv_bg);
		maskView = base.findViewById(R.id.view_text_mask);
		playView = base.findViewById(R.id.clip_play);
	}
}
