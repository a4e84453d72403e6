/*
 * Null-tolerant helpers for Android views. They remove a layout listener with the call that
 * matches the SDK level, change visibility, and find the RecyclerView child that covers the
 * container's horizontal or vertical centre. They also sum a child's offsets up to an ancestor.
 * The centre searches all delegate to isChildInCenterX or isChildInCenterY, which compare screen
 * coordinates, so results only mean something once the views are laid out and attached.
 */
package com.letv.core.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;

public class ViewUtil {

    /**
     * Uses removeOnGlobalLayoutListener from Jelly Bean on and removeGlobalOnLayoutListener below
     * it; null arguments are ignored, and any exception is printed rather than thrown.
     */
    @SuppressLint("NewApi")
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        try {
            if (v != null && listener != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
                } else {
                    v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public static void setVisiblity(View v,int visibility){
        if (v == null)
            return;
        // Compares first so a view already in the wanted state gets no setVisibility call; the
        // three fixed-value helpers below follow the same rule.
        if (v.getVisibility() != visibility)
            v.setVisibility(visibility);
    }

    public static void setVisibilityVisible(View v) {
        if (v == null)
            return;
        if (v.getVisibility() != View.VISIBLE)
            v.setVisibility(View.VISIBLE);
    }

    public static void setVisibilityInVisible(View v) {
        if (v == null)
            return;

        if (v.getVisibility() != View.INVISIBLE)
            v.setVisibility(View.INVISIBLE);
    }

    public static void setVisibilityGone(View v) {
        if (v == null)
            return;
        if (v.getVisibility() != View.GONE)
            v.setVisibility(View.GONE);
    }

    public static void hideView(View view) {
        // Unlike setVisibilityInVisible, sets the value even when it is already INVISIBLE.
        if (view != null)
            view.setVisibility(View.INVISIBLE);
    }

    public static void showView(View view) {
        if (view != null)
            view.setVisibility(View.VISIBLE);
    }

    /**
     * 判断一个view是否是显示的
     *
     */
    public static boolean isVisibleView(View view){
        // Only VISIBLE counts; INVISIBLE, GONE and a null view give false, and the visibility of
        // ancestors is not checked.
        if(view != null && view.getVisibility() == View.VISIBLE){
            return true;
        }

        return false;
    }

    /**
     * 获取处于中心点的itemview
     *
     * @param container
     * @return
     */
    public static View getCenterXChild(RecyclerView container) {
        // Returns the first child, in child-index order, that spans the horizontal centre; null
        // when there are no children or none spans it.
        int count = container.getChildCount();
        View View;
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View = container.getChildAt(i);
                boolean center = isChildInCenterX(container, View);
                if (center) {
                    return View;
                }
            }
        }

        return null;
    }


    public static int getCenterXChildPosition(RecyclerView container){
        int count = container.getChildCount();
        View View;
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View = container.getChildAt(i);
                boolean center = isChildInCenterX(container, View);
                if (center) {
                    // Converts the matching child to its adapter position.
                    return container.getChildAdapterPosition(View);
                }
            }
        }
        // When no child spans the centre, the child count is returned instead of an adapter
        // position.
        return count;
    }

    /**
     * 获取处于中心点的itemview
     *
     * @param container
     * @return
     */
    public static View getCenterYChild(RecyclerView container) {
        // Returns the first child, in child-index order, that spans the vertical centre; null when
        // there are no children or none spans it.
        int count = container.getChildCount();
        View View;
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View = container.getChildAt(i);
                boolean center = isChildInCenterY(container, View);
                if (center) {
                    return View;
                }
            }
        }

        return null;
    }


    public static int getCenterYChildPosition(RecyclerView container){
        int count = container.getChildCount();
        View View;
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View = container.getChildAt(i);
                boolean center = isChildInCenterY(container, View);
                if (center) {
                    return container.getChildAdapterPosition(View);
                }
            }
        }
        // When no child spans the vertical centre, the child count is returned.
        return count;
    }

    /**
     * 判断子view是否处于水平中心位置
     *
     * @param container
     * @param child
     * @return
     */
    public static boolean isChildInCenterX(RecyclerView container, View child) {
        boolean canSelect = false;
        int count = container.getChildCount();
        int[] containerLocation = new int[2];
        int[] childLocation = new int[2];
        container.getLocationOnScreen(containerLocation);
        // Example: a container at screen x 100 and 600 wide gives centerX 400; a child at x 350
        // and 100 wide spans 350 to 450 and matches. Both edges are inclusive, so a child ending
        // at 400 and its neighbour starting there both match, and callers take the first.
        int centerX = containerLocation[0] + container.getWidth() / 2;
        // With no children in the container, the child's location is never read and the result is
        // false.
        if (count > 0) {
            child.getLocationOnScreen(childLocation);
            if (childLocation[0] <= centerX && childLocation[0] + child.getWidth() >= centerX) {
                canSelect = true;
            }
        }

        return canSelect;
    }

    /**
     * 判断子view是否处于垂直中心位置
     *
     * @param container
     * @param child
     * @return
     */
    public static boolean isChildInCenterY(RecyclerView container, View child) {
        boolean canSelect = false;
        int count = container.getChildCount();
        int[] containerLocation = new int[2];
        int[] childLocation = new int[2];
        container.getLocationOnScreen(containerLocation);
        // Same test on the vertical axis, using screen y and heights.
        int centerY = containerLocation[1] + container.getHeight() / 2;
        if (count > 0) {
            child.getLocationOnScreen(childLocation);
            if (childLocation[1] <= centerY && childLocation[1] + child.getHeight() >= centerY) {
                canSelect = true;
            }
        }

        return canSelect;
    }


    /**
     * 获取child在parent中的坐标
     * @param parent 父view
     * @param child  子view
     */
    public static  Rect getLocationInView(View parent,View child){
        // Both views must be non-null, and parent is expected to be an ancestor of child, because
        // the walk below stops only on reaching parent or the activity's decor view.
        if(child == null || parent == null)
            throw new IllegalArgumentException("parent and child can not be null .");

        // Stays null when the child's context is not an Activity, so the walk then has no
        // decor-view stop.
        View decorView = null;
        Context mContext = child.getContext();
        if (mContext instanceof Activity) {
            decorView = ((Activity)mContext).getWindow().getDecorView();
        }

        Rect rect = new Rect();
        Rect currentRect = new Rect();

        // For the same view, the result is its hit rect in its own parent rather than a zero-based
        // rect.
        if(child == parent){  //相对自己
            child.getHitRect(rect);
        }else{
            View tmp = child;

            while(tmp != decorView){
                if(tmp == parent){
                    break;
                }

                // getHitRect gives tmp's bounds in its parent's coordinates, so adding each left
                // and top accumulates the offset from child up to parent.
                tmp.getHitRect(currentRect);

                if(!tmp.getClass().equals(FRAGMENT_CON)){
                    rect.left += currentRect.left;
                    rect.top += currentRect.top;
                }

                tmp = (View) tmp.getParent();
                // When the next ancestor sits directly inside a ViewPager, the walk jumps to the
                // ViewPager, so that page's own offset is never added.
                if(tmp != null && tmp.getParent() != null){     //ViewGroup可能被Viewpager特殊处理，所以左上要处理特殊情况
                    if(tmp.getParent() instanceof ViewPager){
                        tmp = (View)tmp.getParent();
                    }
                }
            }

            // Right and bottom use the measured size, so they are only right after measurement.
            // Example: a child at (10,20) inside a layout at (5,5) within parent gives left 15 and
            // top 25.
            rect.right = rect.left + child.getMeasuredWidth();
            rect.bottom = rect.top + child.getMeasuredHeight();
        }
        return rect;

    }

    private static final String FRAGMENT_CON = "NoSaveStateFrameLayout";


}
