/*
 * Connects views to a shared focus-highlight view and reads focus-style XML attributes.
 * bindFocusView attaches a FocusView, created when none is passed, to an activity or a container.
 * updateView later finds that highlight by climbing from a view to its container and asks it to
 * update around the view. extractFocusAttrs takes a view's AttributeSet and records the chosen
 * focus style as view tags keyed by R.id.focus_type and R.id.focus_resource.
 */
package com.letv.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.letv.core.R;
import com.letv.core.view.AbsFocusView;
import com.letv.core.view.FocusView;

public class FocusViewUtil {
    /**
     * Matched against the integer read from the FocusType attribute in extractFocusAttrs; each
     * value maps to one AbsFocusView tag.
     */
    private static final int FOCUS_TYPE_CUSTOM = 6;
    private static final int FOCUS_TYPE_ICON = 3;
    private static final int FOCUS_TYPE_NONE = 5;
    private static final int FOCUS_TYPE_NORMAL = 1;
    private static final int FOCUS_TYPE_POSTER = 0;
    private static final int FOCUS_TYPE_TAB_VIEW = 4;
    private static final int FOCUS_TYPE_TEXT = 2;

    public static AbsFocusView bindFocusView(Activity activity) {
        return bindFocusView(activity, null);
    }

    public static AbsFocusView bindFocusView(Context activity, ViewGroup container) {
        return bindFocusView(activity, container, null);
    }

    /**
     * Returns null when there is no activity. Otherwise it binds the given focus view, or a new
     * FocusView built from the activity, and returns it so the caller can keep the instance.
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
     * Same contract for a container: a null container gives null, and the focus view is created
     * from the context only when none is supplied.
     */
    public static AbsFocusView bindFocusView(Context activity, ViewGroup container, AbsFocusView focusView) {
        if (container == null) {
            return null;
        }
        if (focusView == null) {
            focusView = new FocusView(activity);
        }
        focusView.bindViewGroup(container);
        return focusView;
    }

    /**
     * Acts only when a focus view is found for v's container and accepts v through isFocusView, so
     * other views cannot move the highlight.
     */
    public static void updateView(View v) {
        if (v != null) {
            AbsFocusView focusView = findFocusViewOfContainer(v);
            if (focusView != null && focusView.isFocusView(v)) {
                focusView.updateFocus();
            }
        }
    }

    public static AbsFocusView findFocusViewOfContainer(View view) {
        if (view != null) {
            View parent = view;
            // Walk up to the content root or the nearest view tagged as a focus container
            while (parent != null) {
                if (parent.getId() == 16908290 || "focus_container".equals(parent.getTag())) {
                    break;
                } else if (parent.getParent() instanceof View) {
                    parent = (View) parent.getParent();
                } else {
                    parent = null;
                }
            }
            // Children are scanned from last to first, so the focus view added latest wins. Only
            // direct children are checked, and reaching the top of the tree with no match returns
            // null.
            if (parent != null && (parent instanceof ViewGroup)) {
                ViewGroup viewGroup = (ViewGroup) parent;
                for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                    View child = viewGroup.getChildAt(i);
                    if (child instanceof AbsFocusView) {
                        return (AbsFocusView) child;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Starts from the child's parent, so a view is not its own parent here. Any ancestor counts,
     * e.g. a grandparent returns true.
     */
    public static boolean isParentAndChildRelation(View parent, View child) {
        if (parent == null || child == null) {
            return false;
        }
        ViewParent p = child.getParent();
        while (p != null && p != parent) {
            p = p.getParent();
        }
        if (p == parent) {
            return true;
        }
        return false;
    }

    public static void extractFocusAttrs(Context context, View view, AttributeSet attrs) {
        if (attrs != null) {
            // The TypedArray must be recycled after reading; the end of this block does that
            // whichever branch runs.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FocusView);
            if (a.hasValue(R.styleable.FocusView_FocusType)) {
                switch (a.getInt(R.styleable.FocusView_FocusType, -1)) {
                    case FOCUS_TYPE_POSTER:
                        view.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_POSTER);
                        break;
                    case FOCUS_TYPE_NORMAL:
                        view.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_NORMAL);
                        break;
                    case FOCUS_TYPE_TEXT:
                        view.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_TEXT);
                        break;
                    case FOCUS_TYPE_ICON:
                        view.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_ICON);
                        break;
                    case FOCUS_TYPE_TAB_VIEW:
                        view.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_TAB_VIEW);
                        break;
                    case FOCUS_TYPE_NONE:
                        view.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_NONE);
                        break;
                    // The custom type also stores the FocusResource reference, using 0 when that
                    // attribute is absent.
                    case FOCUS_TYPE_CUSTOM:
                        view.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_CUSTOM);
                        int resourceId = a.getResourceId(R.styleable.FocusView_FocusResource, 0);
                        view.setTag(R.id.focus_resource, Integer.valueOf(resourceId));
                        break;
                    // Unknown values leave the view's tags unchanged.
                    default:
                        break;
                }
            }
            a.recycle();
        }
    }
}
