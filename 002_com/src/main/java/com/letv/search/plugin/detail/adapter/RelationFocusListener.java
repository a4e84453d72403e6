/*
 * Styles a RelationAdapter cell on focus change. It marks the title and mask as selected, and
 * shows the play icon only when the focused resource is not an album.
 */
package com.letv.search.plugin.detail.adapter;

import android.view.View;
import android.view.View.OnFocusChangeListener;

final class RelationFocusListener implements OnFocusChangeListener {

	final RelationAdapter adapter;

	RelationFocusListener(RelationAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Assumes the view's plain tag is the RelationViewHolder set by RelationAdapter.getView,
		// whose isAlbum value reflects the resource most recently bound.
		RelationViewHolder holder = (RelationViewHolder) v.getTag();
		holder.titleView.setSelected(hasFocus);
		holder.maskView.setSelected(hasFocus);

		// Albums never show the play icon, and losing focus hides it for every cell.
		if (holder.isAlbum || !hasFocus) {
			holder.playView.setVisibility(View.INVISIBLE);
		} else {
			holder.playView.setVisibility(View.VISIBLE);
		}
	}
}
