/*
 * Drives focus feedback for views. playAnimationFocusIn scales a view up, raises it above its
 * siblings and records it as the current enlarged view; playAnimationFocusOut resets the scale to
 * 1 and clears that record. The bindFocusView overloads create a FocusView when none is given and
 * attach it to an Activity or a ViewGroup. findFocusViewOfContainer later finds such an overlay by
 * walking up from any view to its container. extractFocusAttrs turns the FocusType XML attribute
 * into view tags under R.id.focus_type.
 */
package com.letv.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.letv.core.R;
import com.letv.core.view.AbsFocusView;
import com.letv.core.view.FocusView;

/**
 * View.setScaleX and setScaleY exist from API 11, which is why the class is limited to Honeycomb
 * and later.
 */
@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
public class LeFocusUtil {

    /**
     * Integer values of the FocusType attribute; extractFocusAttrs maps each one to a single
     * AbsFocusView tag.
     */
    private static final int FOCUS_TYPE_POSTER = 0;
    private static final int FOCUS_TYPE_NORMAL = 1;
    private static final int FOCUS_TYPE_TEXT = 2;
    private static final int FOCUS_TYPE_ICON = 3;
    private static final int FOCUS_TYPE_TAB_VIEW = 4;
    private static final int FOCUS_TYPE_NONE = 5;
    private static final int FOCUS_TYPE_CUSTOM = 6;

    /**
     * Applied to both axes by default; a view 200 px wide is drawn 217 px wide.
     */
    private static final float DEAFULT_SCALE_RATE = 1.085F;

    /**
     * The last view enlarged by playAnimationFocusIn; any playAnimationFocusOut sets it to null,
     * even when called for a different view.
     */
    private static View curEnlargeView;

    public static View getCurEnlargeView() {
        return curEnlargeView;
    }

    public static void setCurEnlargeView(View curEnlargeView) {
        LeFocusUtil.curEnlargeView = curEnlargeView;
    }

    /***
     * 进入焦点放大动画,放大比例DEAFULT_SCALE_RATE,X放大比例，Y放大比例相同
     *
     * @param view 对应View
     **/
    public static void playAnimationFocusIn(View view) {
        playAnimationFocusIn(view, DEAFULT_SCALE_RATE);
    }

    /***
     * 进入焦点放大动画,放大比例一致,注意X放大比例，Y放大比例相同
     *
     * @param view 对应xiew
     * @param rate X放大比例    Y放大比例
     */
    public static void playAnimationFocusIn(View view, float rate) {
        playAnimationFocusIn(view, rate, rate);
    }

    /***
     * 进入焦点放大动画,X、Y放大比例分别指定
     *
     * @param view 对应View
     * @param rateX X放大比例
     * @param rateY Y放大比例
     **/
    public static void playAnimationFocusIn(View view, float rateX, float rateY) {
        view.setScaleX(rateX);
        view.setScaleY(rateY);
        // bringToFront moves the view to the end of its parent's child order so its enlarged
        // bounds draw over its neighbours, and invalidating the parent makes that new order show
        // at once.
        view.bringToFront();
        if (view.getParent() instanceof View) {
            ((View) view.getParent()).invalidate();
        }
        setCurEnlargeView(view);
    }

    /***
     * 进入焦点缩小动画,恢复正常比例
     */
    public static void playAnimationFocusOut(View view) {
        view.setScaleX(1.0F);
        view.setScaleY(1.0F);
        setCurEnlargeView(null);
    }

    /**
     * 播放动画
     */
    public static void playAnimationFocusInOrOut(View view, boolean focus) {
        if (focus) {
            playAnimationFocusIn(view);
        } else {
            playAnimationFocusOut(view);
        }
    }

    /**
     * 初始化栈式焦点
     *
     * @return FocusView
     */
    public static AbsFocusView bindFocusView(Activity context) {
        // Overload resolution picks the (Activity, AbsFocusView) form for the null argument, so a
        // new FocusView is bound to the whole activity.
        return bindFocusView(context, null);
    }

    /**
     * 初始化栈式焦点
     *
     * @return FocusView
     */
    public static AbsFocusView bindFocusView(Context context, ViewGroup viewGroup) {
        // Delegates to the three-argument form with no existing focus view, so one is created.
        return bindFocusView(context, viewGroup, null);
    }

    /**
     * 初始化栈式焦点
     *
     * @return FocusView
     */
    public static AbsFocusView bindFocusView(Activity activity, AbsFocusView focusView) {
        // With no activity, nothing is created and null is returned.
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
     * 初始化栈式焦点
     *
     * @return FocusView
     */
    public static AbsFocusView bindFocusView(Context context, ViewGroup viewGroup, AbsFocusView focusView) {
        // Returns null without creating a FocusView when there is no group to bind to.
        if (viewGroup == null) {
            return null;
        }
        if (focusView == null) {
            focusView = new FocusView(context);
        }

        focusView.bindViewGroup(viewGroup);
        return focusView;
    }

    /**
     * 查找指定View所在Activity的栈式焦点
     *
     * @return FocusView
     */
    public static AbsFocusView findFocusViewOfContainer(View view) {
        AbsFocusView focusView = null;
        if (view != null) {
            View container = view;
            // Stops at the first view, starting with the given view itself, that is the activity
            // content frame or is tagged focus_container. If neither is found, the walk ends at
            // null and the method returns null.
            while (container != null && container.getId() != android.R.id.content && !"focus_container".equals(container.getTag())) {
                container = container.getParent() instanceof View ? (View) container.getParent() : null;
            }
            if (container instanceof ViewGroup) {
                int count = ((ViewGroup) container).getChildCount();
                // Scans only direct children, last to first, so the most recently added focus view
                // in the container wins.
                for (int i = count - 1; i >= 0; i--) {
                    View child = ((ViewGroup) container).getChildAt(i);
                    if (child instanceof AbsFocusView) {
                        // The cast is to AbsFocusView, so any subclass is accepted here.
                        focusView = (AbsFocusView) child;
                        break;
                    }
                }
            }
        }
        return focusView;
    }

    /**
     * 父子View是否具有 祖先-后辈 关系
     *
     * @return boolean
     */
    public static boolean isParentAndChildRelation(View parent, View child) {
        if (parent == null || child == null)
            return false;

        // Starts from the child's parent, so passing the same view as both arguments gives false;
        // an ancestor at any depth matches.
        ViewParent viewParent = child.getParent();
        while (viewParent != null) {
            if (viewParent == parent) {
                return true;
            }

            viewParent = viewParent.getParent();
        }
        return false;
    }

    /**
     * 提取栈式焦点属性
     */
    public static void extractFocusAttrs(Context context, View target, AttributeSet attrs) {
        // Views created without XML attributes have nothing to read and keep their current tags.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FocusView);
            if (a.hasValue(R.styleable.FocusView_FocusType)) {
                // Missing or unknown values, including the -1 default, match no case and set no
                // tag.
                int focusType = a.getInt(R.styleable.FocusView_FocusType, -1);
                switch (focusType) {
                    case FOCUS_TYPE_POSTER:
                        target.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_POSTER);
                        break;
                    case FOCUS_TYPE_NORMAL:
                        target.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_NORMAL);
                        break;
                    case FOCUS_TYPE_TEXT:
                        target.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_TEXT);
                        break;
                    case FOCUS_TYPE_ICON:
                        target.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_ICON);
                        break;
                    case FOCUS_TYPE_TAB_VIEW:
                        target.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_TAB_VIEW);
                        break;
                    case FOCUS_TYPE_NONE:
                        target.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_NONE);
                        break;
                    case FOCUS_TYPE_CUSTOM:
                        target.setTag(R.id.focus_type, AbsFocusView.TAG_FOCUS_CUSTOM);
                        // 0 is stored when FocusResource is absent.
                        int focusResId = a.getResourceId(R.styleable.FocusView_FocusResource, 0);
                        target.setTag(R.id.focus_resource, focusResId);
                        break;
                }
            }
            // Returns the TypedArray to the shared pool; this must come after all reads, and a
            // must not be used afterwards.
            a.recycle();
        }
    }
}
