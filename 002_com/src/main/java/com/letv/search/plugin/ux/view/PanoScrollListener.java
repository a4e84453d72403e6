/*
 * Scroll listener tied to a PanoRecyclerView. It ignores scroll offsets and only passes state
 * changes on to the base class.
 */
package com.letv.search.plugin.ux.view;

import android.support.v7.widget.RecyclerView;

final class PanoScrollListener extends RecyclerView.OnScrollListener {
	final PanoRecyclerView recyclerView;

	PanoScrollListener(PanoRecyclerView layout) {
		recyclerView = layout;
	}

	@Override
	public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
	}

	@Override
	public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
	}
}
