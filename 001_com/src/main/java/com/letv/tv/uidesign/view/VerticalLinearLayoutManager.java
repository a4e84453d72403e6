/*
 * Scrolls a vertical list so that each item asking to be shown ends up centered on the screen.
 * requestChildRectangleOnScreen gets an offset from calculateScrollDistance, which measures the
 * distance from the rectangle's on-screen center to the middle of the screen. It scrolls by that
 * offset at once when asked to or on low-cost devices, and smoothly otherwise. Exceptions thrown
 * during scrolling and layout are logged and swallowed.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.core.log.Logger;
import com.letv.core.utils.DevicesUtils;

/**
 * The type Vertical linear layout manager.
 */
public class VerticalLinearLayoutManager extends BlockLinearLayoutManager {

    private static final String TAG = "VLinearLayoutManager";

    /**
     * Read once in the constructor from the display metrics and used as the target for centering.
     */
    private final int mScreenHeight;
    /**
     * Instantiates a new Vertical linear layout manager.
     *
     * @param context the context
     */
    public VerticalLinearLayoutManager(Context context) {
        super(context);

        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect rect, boolean immediate, boolean focusedChildVisible) {
        Logger.i(TAG, "requestChildRectangleOnScreen, child: " + child + ", rect: " + rect);

        //calculate scroll distance
        int scrollDistance = calculateScrollDistance(child, rect);
        // 如果需要滚动的距离为-1， 那么就让父类去处理
        if (scrollDistance == -1) {
            // An offset of -1 hands the request to the framework's default handling. An offset of
            // 0 means the item is already centered, so nothing scrolls and false is returned.
            boolean didScroll = super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
            Logger.i(TAG, "Whether scroll in RecyclerView framework: " + didScroll);
            return didScroll;
        } else if (scrollDistance == 0) {
            return false;
        }

        if (immediate || DevicesUtils.isLowCostDevice()) {
            // Only this path also calls the parent's onScrollStateChanged, passing the distance;
            // smoothScrollBy does not.
            parent.scrollBy(0, scrollDistance);
            parent.onScrollStateChanged(scrollDistance);
        } else {
            parent.smoothScrollBy(0, scrollDistance);
        }
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            return super.scrollVerticallyBy(dy, recycler, state);
        } catch (Exception e) {
            Logger.e(TAG, "exception caught!" + e);
            e.printStackTrace();
        }
        // Returning 0 reports that no distance was scrolled after the failure.
        return 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            Logger.e(TAG, "IndexOutOfBoundsException caught!");
            e.printStackTrace();
        }

    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private int calculateScrollDistance(@NonNull View child, @NonNull Rect rect) {
        int scroll;
        //选择滚动距离，滚动到屏幕中心
        scroll = scrollAlignScreenCenter(child, rect);
        Logger.i(TAG, "calculateScrollDistance, Align screen center, scroll pixels: " + scroll);

        return scroll;
    }

    private int scrollAlignScreenCenter(@NonNull View child, @NonNull Rect rect) {
        int[] outLocation = new int[2];
        child.getLocationOnScreen(outLocation);
        Rect theRect = new Rect(rect);
        // Offsets the rect by the child's screen position to get screen coordinates. Example:
        // screen height 1080, child at screen y 700, rect top 0 and bottom 200. The center is 800,
        // and 800 minus 540 gives 260, so the list scrolls 260 px toward later items.
        theRect.offset(outLocation[0], outLocation[1]);
        int top = theRect.top;
        int bottom = theRect.bottom;

        return (top + bottom) / 2 - mScreenHeight / 2;
    }

}
