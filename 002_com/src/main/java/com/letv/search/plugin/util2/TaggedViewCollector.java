package com.letv.search.plugin.util2;

import android.graphics.Rect;
import android.view.View;

import java.util.List;

/**
 * Walks the view tree and collects every view that has a value under the given tag key.
 */
public final class TaggedViewCollector {
	public static void collectTaggedViews(List<View> viewList, View view, int tag) {
		if (viewList == null || view == null) {
			return;
		}
		// The root is checked here. A child that is a ViewGroup is checked on its own recursive
		// call, so each view is added at most once.
		if (view.getTag(tag) != null) {
			viewList.add(view);
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup viewgroup = (android.view.ViewGroup) view;
			int j = viewgroup.getChildCount();
			// Starts at getChildCount(), which is one past the last index. getChildAt returns null
			// there, and the null check skips it.
			for (int i = j; i >= 0; i--) {
				View view1 = viewgroup.getChildAt(i);
				boolean flag = false;
				// Only children whose drawing rect, mapped into this group's coordinates, overlaps
				// the group's own visible rect are visited. Clipped subtrees are pruned.
				if (view1 != null && isDescendant(viewgroup, view1)) {
					Rect rect = new Rect();
					Rect rect1 = new Rect();
					viewgroup.getDrawingRect(rect);
					view1.getDrawingRect(rect1);
					viewgroup.offsetDescendantRectToMyCoords(view1, rect1);
					flag = Rect.intersects(rect, rect1);
				}
				if (flag) {
					if (view1 instanceof android.view.ViewGroup) {
						collectTaggedViews(viewList, view1, tag);
					} else if (view1.getTag(tag) != null) {
						viewList.add(view1);
					}
				}
			}
		}
	}

	/**
	 * Walks up the parent chain of view1 to see whether view is an ancestor. The walk stops at the
	 * first parent that is not a View.
	 */
	private static boolean isDescendant(View view, View view1) {
		if ((view1 == null) || !(view instanceof android.view.ViewParent)) {
			return false;
		} else {
			android.view.ViewParent viewparent = view1.getParent();
			View view2 = (viewparent instanceof View) ? (View) viewparent : null;
			return (viewparent == view) || isDescendant(view, view2);
		}
	}
}
