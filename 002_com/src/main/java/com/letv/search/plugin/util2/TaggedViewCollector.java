/*
 * Collects into a list, passed in by the caller, the view and those descendants whose tag under
 * the given key is non-null. It only descends into children whose drawing rectangles intersect the
 * parent's drawing area.
 */
package com.letv.search.plugin.util2;

import android.graphics.Rect;
import android.view.View;

import java.util.List;

public final class TaggedViewCollector {
	/**
	 * Children are visited from last to first. Index childCount yields null from getChildAt and is
	 * skipped. A child ViewGroup, tagged or not, is handled by the recursive call, which adds it
	 * itself if tagged; a leaf child is added here.
	 */
	public static void collectTaggedViews(List<View> viewList, View view, int tag) {
		if (viewList == null || view == null) {
			return;
		}
		if (view.getTag(tag) != null) {
			viewList.add(view);
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			int childCount = group.getChildCount();
			for (int i = childCount; i >= 0; i--) {
				View child = group.getChildAt(i);
				boolean overlaps = false;
				if (child != null && isDescendant(group, child)) {
					Rect groupRect = new Rect();
					Rect childRect = new Rect();
					group.getDrawingRect(groupRect);
					child.getDrawingRect(childRect);
					// Maps the child's rectangle into the group's coordinates, scroll included, so
					// both rectangles are compared in one space.
					group.offsetDescendantRectToMyCoords(child, childRect);
					overlaps = Rect.intersects(groupRect, childRect);
				}
				if (overlaps) {
					if (child instanceof android.view.ViewGroup) {
						collectTaggedViews(viewList, child, tag);
					} else if (child.getTag(tag) != null) {
						viewList.add(child);
					}
				}
			}
		}
	}

	/**
	 * Walks up the parent chain of view to see whether it lies under ancestor. The walk stops at the
	 * first parent that is not a View.
	 */
	private static boolean isDescendant(View ancestor, View view) {
		if ((view == null) || !(ancestor instanceof android.view.ViewParent)) {
			return false;
		} else {
			android.view.ViewParent parent = view.getParent();
			View parentView = (parent instanceof View) ? (View) parent : null;
			return (parent == ancestor) || isDescendant(ancestor, parentView);
		}
	}
}
