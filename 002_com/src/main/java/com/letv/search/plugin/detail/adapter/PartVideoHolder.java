/*
 * Caches the widgets of one DetailPartAdapter video cell, looked up once when the cell is inflated
 * so recycled views are rebound without new lookups.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.View;
import android.widget.TextView;

import com.letv.search.plugin.R;
import com.letv.search.plugin.ux.view.image.ControllableImageView;

final class PartVideoHolder extends PartBaseHolder {
	/**
	 * Assigned the same adapter as the inherited field. getView reads videos through it.
	 */
	final DetailPartAdapter adapter;
	TextView nameView;
	ControllableImageView imageView;
	View maskView;
	TextView durationView;
	View playView;

	public PartVideoHolder(DetailPartAdapter adapter, View base) {
		super(adapter);
		this.adapter = adapter;
		nameView = (TextView) base.findViewById(R.id.tv_name);
		// May be null if the layout lacks iv_bg. DetailPartAdapter checks for this before loading
		// a thumbnail.
		imageView = (ControllableImageView) base.findViewById(R.id.iv_bg);
		maskView = base.findViewById(R.id.view_text_mask);
		// getView writes an empty string here when no duration can be formatted, and the focus
		// listener reads that text to decide whether to show the label.
		durationView = (TextView) base.findViewById(R.id.tv_duration);
		// Shown on focus and hidden when focus is lost, by DetailPartFocusListener.
		playView = base.findViewById(R.id.clip_play);
	}
}
