/*
 * Restyles RelationPartAdapter cells on focus change, choosing the behaviour from the holder type
 * stored in the view's plain tag.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.View;
import android.view.View.OnFocusChangeListener;

final class RelationPartFocusListener implements OnFocusChangeListener {

	final RelationPartAdapter adapter;

	RelationPartFocusListener(RelationPartAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Every view given this listener carries a RelationPartBaseHolder subclass as its plain
		// tag, set by RelationPartAdapter.getView for both cell kinds.
		RelationPartBaseHolder holder = (RelationPartBaseHolder) v.getTag();
		if (holder instanceof RelationPartVideoHolder) {
			((RelationPartVideoHolder) holder).nameView.setSelected(hasFocus);
			((RelationPartVideoHolder) holder).maskView.setSelected(hasFocus);

			// The play icon appears only while a non-album resource is focused. It stays hidden
			// for albums and whenever focus is lost.
			if (!((RelationPartVideoHolder) holder).isAlbum && hasFocus) {
				((RelationPartVideoHolder) holder).playView.setVisibility(View.VISIBLE);
			} else {
				((RelationPartVideoHolder) holder).playView.setVisibility(View.INVISIBLE);
			}
		} else if (holder instanceof RelationPartMoreHolder) {
			((RelationPartMoreHolder) holder).moreLayout.setSelected(hasFocus);
			((RelationPartMoreHolder) holder).arrowImage.setSelected(hasFocus);
		}
	}
}
