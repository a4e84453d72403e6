/*
 * Relays focus changes on a child album card to its holder, passing along the view and its new
 * focus state.
 */
package com.letv.search.plugin.result.holder;

import android.view.View;

final class ChildAlbumFocusListener implements View.OnFocusChangeListener{
	final ChildAlbumHolder albumHolder;
	ChildAlbumFocusListener(ChildAlbumHolder albumHolder) {
		this.albumHolder = albumHolder;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		albumHolder.onItemFocusChanged(v, hasFocus);
	}
}
