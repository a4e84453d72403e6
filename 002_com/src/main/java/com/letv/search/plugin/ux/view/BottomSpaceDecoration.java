/*
 * Item decoration that reserves the same space below every item in a RecyclerView.
 */
package com.letv.search.plugin.ux.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class BottomSpaceDecoration extends RecyclerView.ItemDecoration {
	private int bottomSpace;

	public BottomSpaceDecoration(int space) {
		bottomSpace = space;
	}

	@Override
	public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// The bottom offset applies to every item, whatever its position.
		outRect.bottom = bottomSpace;
		// Positions 0, 5, 10 and so on also get their left offset forced to 0.
		if (parent.getChildLayoutPosition(view) % 5 == 0) {
			outRect.left = 0;
		}
	}
}
