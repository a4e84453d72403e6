/*
 * Helpers for the focus-highlight view. They attach an AbsFocusView to an activity, find the top
 * focus view inside an enclosing container, test whether one view lies anywhere above another, and
 * turn XML focus attributes into view tags that other code can read through R.id.focus_type and
 * R.id.focus_resource.
 */
package com.letv.pay.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.letv.pay.R;
import com.letv.pay.view.AbsFocusView;
import com.letv.pay.view.FocusView;

/**
 * The private FOCUS_TYPE_ values 0 to 6 are the integers read from the FocusType XML attribute.
 */
public class FocusViewUtil {
    //焦点类型
    private static final int FOCUS_TYPE_POSTER = 0;
    private static final int FOCUS_TYPE_NORMAL = 1;
    private static final int FOCUS_TYPE_TEXT = 2;
    private static final int FOCUS_TYPE_ICON = 3;
    private static final int FOCUS_TYPE_TAB_VIEW = 4;
    private static final int FOCUS_TYPE_NONE = 5;
    private static final int FOCUS_TYPE_CUSTOM = 6;

    public static AbsFocusView bindFocusView(Activity activity) {
        // Passing null makes the two-argument form create a new FocusView.
        return bindFocusView(activity, null);
    }

    /**
     * 将焦点View绑定到Activity，focusView为空时新建一个FocusView
     *
     * @return 绑定的焦点View，activity为空时返回null
     */
    public static AbsFocusView bindFocusView(Activity activity, AbsFocusView focusView) {
        AbsFocusView absFocusView;
        if (activity == null) {
            absFocusView = null;
        } else {
            // A supplied focus view is reused; only a missing one is replaced by a new FocusView,
            // and in both cases it is bound to the activity.
            if (focusView == null) {
                focusView = new FocusView(activity);
            }
            focusView.bindActivity(activity);
            absFocusView = focusView;
        }
        return absFocusView;
    }

    /**
     * 向上查找容器（content或标记为focus_container的View），返回其中最上层的焦点View
     */
    public static AbsFocusView findFocusViewOfContainer(View container) {
        AbsFocusView res = null;
        if (container == null) {
        } else {
            // The walk starts at the container itself, so a container tagged "focus_container" or
            // carrying the content id stops the search at once.
            View root = container;
            while (true) {
                if (root != null) {
                    if (root.getId() == android.R.id.content) {
                        break;
                    }
                    if ("focus_container".equals(root.getTag())) {
                        break;
                    }
                    // At the top of the hierarchy the parent is not a View, so root becomes null
                    // and the method returns null.
                    if (root.getParent() instanceof View) {
                        root = (View) root.getParent();
                    } else {
                        root = null;
                    }
                } else {
                    break;
                }
            }
            if (root != null && root instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) root;
                // Children are scanned from last to first because the last child is drawn on top;
                // only direct children are checked.
                for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                    View childView = viewGroup.getChildAt(i);
                    if (childView instanceof AbsFocusView) {
                        res = (AbsFocusView) childView;
                        break;
                    }

                }
            }
        }
        return res;
    }

    /**
     * child上溯find
     *
     * @param parent
     * @param child
     */
    public static boolean isParentAndChildRelation(View parent, View child) {
        boolean isParentAndChild = false;
        if (parent == null || child == null) {
        } else {
            // The walk starts at child's parent, so passing the same view as both arguments gives
            // false; a null argument also gives false.
            ViewParent viewParentTemp = child.getParent();
            while (viewParentTemp != null) {
                if (viewParentTemp == parent) {
                    isParentAndChild = true;
                    break;
                }
                viewParentTemp = viewParentTemp.getParent();
            }
        }
        return isParentAndChild;
    }

    /**
     * 用于Inflate时，读取xml配置的焦点属性
     */
    public static void extractFocusAttrs(Context context, View view, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs,
                    R.styleable.FocusView);
            if (array.hasValue(R.styleable.FocusView_FocusType)) {
                // A missing or unknown type leaves the focus_type tag untouched.
                int type = array.getInt(R.styleable.FocusView_FocusType, -1);
                switch (type) {
                    case FOCUS_TYPE_POSTER:
                        view.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_POSTER);
                        break;
                    case FOCUS_TYPE_NORMAL:
                        view.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_NORMAL);
                        break;
                    case FOCUS_TYPE_TEXT:
                        view.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_TEXT);
                        break;
                    case FOCUS_TYPE_TAB_VIEW:
                        view.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_TAB_VIEW);
                        break;
                    case FOCUS_TYPE_ICON:
                        view.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_ICON);
                        break;
                    case FOCUS_TYPE_NONE:
                        view.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_NONE);
                        break;
                    case FOCUS_TYPE_CUSTOM:
                        view.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_CUSTOM);
                        // Custom focus also stores the FocusResource id, or 0 when the attribute
                        // is absent.
                        int resId = array.getResourceId(R.styleable.FocusView_FocusResource, 0);
                        view.setTag(R.id.focus_resource, resId);
                        break;
                    default:
                        break;
                }
            }
            // The TypedArray must be recycled after reading, and this happens whether or not a
            // type was found.
            array.recycle();
        }
    }


}
