/*
 * Forwards clicks on a child album card's item view to the owning holder's onItemClick.
 */
package com.letv.search.plugin.result.holder;

import android.view.View;

final class ChildAlbumClickListener implements View.OnClickListener{
	final ChildAlbumHolder albumHolder;
	ChildAlbumClickListener(ChildAlbumHolder albumHolder) {
		this.albumHolder = albumHolder;
	}

	@Override
	public void onClick(View v) {
		albumHolder.onItemClick();		
	}
}
