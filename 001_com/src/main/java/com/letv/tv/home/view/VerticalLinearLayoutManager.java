/*
 * Layout manager that scrolls a vertical list so that the child asking to be shown lands at the
 * vertical center of the screen. requestChildRectangleOnScreen gets the offset from
 * scrollAlignScreenCenter and scrolls the RecyclerView by it, either jumping or animating as
 * requested. The superclass layout and scroll passes are wrapped, so an exception there is logged
 * instead of thrown.
 */
package com.letv.tv.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build.VERSION_CODES;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.core.log.Logger;
import com.letv.tv.uidesign.view.BlockLinearLayoutManager;

public class VerticalLinearLayoutManager extends BlockLinearLayoutManager {
    private static final String TAG = "VLinearLayoutManager";
    private Context mContext;
    /**
     * Read once at construction and final, so later changes to the display height are not seen.
     */
    private final int mScreenHeight;

    public VerticalLinearLayoutManager(Context context) {
        super(context);
        mContext = context;
        mScreenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 根据child在屏幕中的位置计算滚动距离，使其在屏幕中垂直居中。
     */
    @RequiresApi(api = VERSION_CODES.O)
    @Override
    public boolean requestChildRectangleOnScreen(@NonNull RecyclerView parent, @NonNull View child,
        @NonNull Rect rect, boolean immediate, boolean focusedChildVisible) {
        Logger.i(TAG,
            "requestChildRectangleOnScreen, child: " + child + ", rect: " + rect);
        boolean handled = false;
        int scrollDistance = calculateScrollDistance(parent, child, rect);
        // Only an offset of exactly -1 falls back to the default behavior. An offset of 0 means
        // the child is already centered, so the method returns false without scrolling.
        if (scrollDistance == -1) {
            handled = super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
            Logger.i(TAG, "Whether scroll in RecyclerView framework: " + handled);
        } else if (scrollDistance != 0) {
            // With immediate set, scrollBy jumps to the new position; otherwise smoothScrollBy
            // animates there.
            if (immediate) {
                parent.scrollBy(0, scrollDistance);
            } else {
                parent.smoothScrollBy(0, scrollDistance);
            }
            handled = true;
        }
        return handled;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int res = 0;
        try {
            // On IndexOutOfBoundsException, res stays 0, which reports that nothing was scrolled.
            res = super.scrollVerticallyBy(dy, recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger.e(TAG, "IndexOutOfBoundsException caught!");
            e.printStackTrace();
        }
        return res;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Any exception ends the pass after logging, leaving the children as the superclass
            // left them.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            Logger.e(TAG, "IndexOutOfBoundsException caught!");
            e.printStackTrace();
        }
    }

    @RequiresApi(api = VERSION_CODES.O)
    private int calculateScrollDistance(@NonNull RecyclerView parent, @NonNull View child, @NonNull Rect childRect) {
        int offset = 0;
        offset = scrollAlignScreenCenter(parent, child, childRect);
        Logger.i(TAG, "calculateScrollDistance, Align screen center, scroll pixels: " + offset);
        return offset;
    }

    private int scrollAlignScreenCenter(RecyclerView parent, @NonNull View child, @NonNull Rect childRect) {
        int offset = 0;

        int[] location = new int[2];
        child.getLocationOnScreen(location);
        // childRect is in the child's coordinates, so it is shifted by the child's screen position
        // before being compared with the screen.
        Rect rectInScreen = new Rect(childRect);
        rectInScreen.offset(location[0], location[1]);
        // Example: with a screen height of 1080 and a rect spanning screen y 700 to 900, the
        // center is 800 and the offset is 260. Scrolling by 260 moves the list content up so that
        // the child's center reaches 540.
        offset = (rectInScreen.top + rectInScreen.bottom) / 2 - mScreenHeight / 2;

        return offset;
    }
}
