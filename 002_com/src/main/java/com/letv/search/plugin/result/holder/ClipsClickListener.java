/*
 * Forwards clicks on a clip card's item view to the owning holder's onItemClick.
 */
package com.letv.search.plugin.result.holder;

import android.view.View;

final class ClipsClickListener implements View.OnClickListener {
	final ClipsHolder clipsHolder;

	ClipsClickListener(ClipsHolder clipsHolder) {
		this.clipsHolder = clipsHolder;
	}

	@Override
	public void onClick(View v) {
		clipsHolder.onItemClick();
	}
}
