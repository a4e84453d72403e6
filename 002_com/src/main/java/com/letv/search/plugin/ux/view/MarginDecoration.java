/*
 * Item decoration that gives every item the same margin on all four sides, so neighbouring items
 * end up two margins apart.
 */
package com.letv.search.plugin.ux.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class MarginDecoration extends RecyclerView.ItemDecoration {
	private int margin;// 边距

	public MarginDecoration(int spacing) {
		margin = spacing;
	}

	@Override
	public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(rect, view, parent, state);
		// This replaces whatever the base call wrote into rect.
		rect.set(margin, margin, margin, margin);
	}
}
