/*
 * Relays focus changes on a clip card to its holder, passing along the view and its new focus
 * state.
 */
package com.letv.search.plugin.result.holder;

import android.view.View;

final class ClipsFocusListener implements View.OnFocusChangeListener {
	final ClipsHolder clipsHolder;

	ClipsFocusListener(ClipsHolder clipsHolder) {
		this.clipsHolder = clipsHolder;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		clipsHolder.onItemFocusChanged(v, hasFocus);
	};
}
