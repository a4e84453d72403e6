/*
 * Caches the widgets of one RelationPartAdapter resource cell, plus the album flag for the
 * resource last bound to it, which RelationPartFocusListener consults.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.View;
import android.widget.TextView;

import com.letv.search.plugin.R;
import com.letv.search.plugin.ux.view.image.ControllableImageView;

final class RelationPartVideoHolder extends RelationPartBaseHolder {
	/**
	 * Assigned the same adapter as the inherited field. getView reads resources through it.
	 */
	final RelationPartAdapter adapter;
	/**
	 * Rewritten on every bind, so it always matches the resource currently shown in this cell.
	 */
	boolean isAlbum;
	/**
	 * May be null if the layout lacks iv_bg. The adapter checks for this before loading an image.
	 */
	ControllableImageView imageView;
	TextView nameView;
	TextView descriptionView;
	View maskView;
	View playView;

	public RelationPartVideoHolder(RelationPartAdapter adapter, View base) {
		super(adapter);
		this.adapter = adapter;
		imageView = (ControllableImageView) base.findViewById(R.id.iv_bg);
		nameView = (TextView) base.findViewById(R.id.tv_name);
		descriptionView = (TextView) base.findViewById(R.id.tv_description);
		maskView = base.findViewById(R.id.view_text_mask);
		// Made visible on focus only when isAlbum is false.
		playView = base.findViewById(R.id.clip_play);
	}
}
