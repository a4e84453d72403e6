/*
 * Lets any view reach a shared AbsFocusView. The binders attach one to an Activity or ViewGroup,
 * creating a new FocusView when none is given. Later calls start from a descendant and climb to
 * the nearest container, which is the content view or a view tagged "focus_container". They use
 * that container's last AbsFocusView child, and forward animation and update notices only when it
 * reports the starting view as its focus view. Layout attributes become tags under R.id.focus_type
 * and R.id.focus_resource.
 */
package com.le.lepay.libs.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.letv.lepaysdk.R;

public class FocusViewUtil {
	/**
	 * Must match the integers the FocusType attribute yields, since extractFocusAttrs switches on
	 * them.
	 */
	private static final int FOCUS_TYPE_POSTER = 0;
	private static final int FOCUS_TYPE_NORMAL = 1;
	private static final int FOCUS_TYPE_TEXT = 2;
	private static final int FOCUS_TYPE_ICON = 3;
	private static final int FOCUS_TYPE_TAB_VIEW = 4;
	private static final int FOCUS_TYPE_NONE = 5;
	private static final int FOCUS_TYPE_CUSTOM = 6;
	
	public static AbsFocusView bindFocusView(Activity activity) {
		return bindFocusView(activity, null);
	}
	
	public static AbsFocusView bindFocusView(Context context, ViewGroup viewGroup) {
		return bindFocusView(context, viewGroup, null);
	}
	
	/**
	 * A null activity returns null and creates nothing; otherwise the given or a new focus view is
	 * bound and returned.
	 */
	public static AbsFocusView bindFocusView(Activity activity, AbsFocusView focusView) {
		if (activity == null) {
			return null;
		}
		if (focusView == null) {
			focusView = new FocusView(activity);
		}
		focusView.bindActivity(activity);
		return focusView;
	}
	
	/**
	 * The context only serves to build a FocusView when none is passed.
	 */
	public static AbsFocusView bindFocusView(Context context, ViewGroup viewGroup, AbsFocusView focusView) {
		if (viewGroup == null) {
			return null;
		}
		if (focusView == null) {
			focusView = new FocusView(context);
		}
		focusView.bindViewGroup(viewGroup);
		return focusView;
	}

	public static void monitorViewAnimation(View view) {
		if (view == null) {
			return;
		}
		AbsFocusView focusView = findFocusViewOfContainer(view);
		if (focusView != null && focusView.isFocusView(view)) {
			focusView.monitorAnimation();
		}
	}
	
	public static void updateView(View view) {
		if (view == null) {
			return ;
		}
		
		AbsFocusView focusView = findFocusViewOfContainer(view);
		if (focusView != null && focusView.isFocusView(view)) {
			focusView.updateFocus();
		}
	}
	
	public static AbsFocusView findFocusViewOfContainer(View view) {
		if (view == null) {
			return null;
		}
		
		View tempView = view;
		// The starting view itself may already be the container.
		while (tempView != null && tempView.getId() != android.R.id.content 
					&& !"focus_container".equals(tempView.getTag())) {
			if (tempView.getParent() instanceof View) {//the root view's parent is not a View
				tempView = (View)tempView.getParent();
			} else {
				tempView = null;
			}
		}
		// A climb that ran past the root leaves tempView null. Children are scanned last to first,
		// so the top-drawn AbsFocusView wins.
		if (tempView != null && (tempView instanceof ViewGroup)) {
			ViewGroup container = (ViewGroup)tempView;
			for (int i = container.getChildCount() - 1; i >= 0; -- i) {
				View childView = container.getChildAt(i);
				if (childView instanceof AbsFocusView) {
					// Any AbsFocusView subclass is returned as found.
					return (AbsFocusView)childView;
				}
			}
		}
		return null;
	}
	
	public static boolean isParentAndChildRelation(View parent, View child) {
		if (null == parent || null == child) {
			return false;
		}
		// Follows the whole parent chain, so any ancestor counts; a view paired with itself gives
		// false.
		for (ViewParent tempParent = child.getParent(); 
				null != tempParent; 
					tempParent = tempParent.getParent()) {
			if (tempParent == parent) {
				return true;
			}
		}
		return false;
	}
	
	public static void extractFocusAttrs(Context context, View view, AttributeSet attrs) {
		if (attrs == null) {
			return ;
		}
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FocusView);
		// With no FocusType, or a value outside the cases, no tag is set.
		if (array.hasValue(R.styleable.FocusView_FocusType))  {
			int focusType = array.getInt(R.styleable.FocusView_FocusType, -1);
			switch(focusType) {
				case FOCUS_TYPE_POSTER:
					view.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_POSTER);
					break;
				case FOCUS_TYPE_NORMAL:
					view.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_NORMAL);
					break;
				case FOCUS_TYPE_ICON:
					view.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_ICON);
					break;
				case FOCUS_TYPE_TEXT:
					view.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_TEXT);
					break;
				case FOCUS_TYPE_TAB_VIEW:
					view.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_TAB_VIEW);
					break;
				case FOCUS_TYPE_CUSTOM:
					view.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_CUSTOM);
					// Defaults to 0 when FocusResource is absent.
					int resourceId = array.getResourceId(R.styleable.FocusView_FocusResource, 0);
					view.setTag(R.id.focus_resource, resourceId);
					break; 
				case FOCUS_TYPE_NONE:
					view.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_NONE);
					break;
				default:	
					break;
			}
		}
		// The TypedArray must not be used after recycle.
		array.recycle();
	}
}
