/*
 * Focus frame whose rectangle is widened to cover a scaled and possibly clipped focused view
 * before the base class computes the frame.
 */
package com.letv.tv.newhistory.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.letv.core.view.AbsFocusView;

/**
 * 作用：焦点框
 */
public class HistoryFocusView extends com.letv.core.view.FocusView {

    public HistoryFocusView(Context context) {
        super(context);
    }

    // 适配缩放
    @Override
    protected void calculateFocusRect(Rect rect, boolean i, AbsFocusView.FocusType focusType, int j, int k) {
        // Each edge of the incoming rect is shifted by the gap between the view's screen position
        // and its visible global rect; the right and bottom edges also add the scaled size.
        // Example: width 200 at scale 1.1 adds 220 to the right edge. With no focused view the
        // rect is passed on unchanged.
        View mFocusView = getFocusedView();
        if (mFocusView != null) {
            Rect itemGlobalRect = new Rect();
            int[] itemLocal = new int[2];
            mFocusView.getGlobalVisibleRect(itemGlobalRect);
            mFocusView.getLocationOnScreen(itemLocal);

            int itemWidth = mFocusView.getWidth();
            int itemHeight = mFocusView.getHeight();

            float itemScaleX = mFocusView.getScaleX();
            float itemScaleY = mFocusView.getScaleY();

            itemWidth = (int) (itemWidth * itemScaleX);
            itemHeight = (int) (itemHeight * itemScaleY);

            // 以屏幕坐标修正可见区域与缩放后的尺寸
            rect.left = rect.left + itemLocal[0] - itemGlobalRect.left;
            rect.top = rect.top + itemLocal[1] - itemGlobalRect.top;
            rect.right = itemWidth + rect.right + itemLocal[0] - itemGlobalRect.right;
            rect.bottom = rect.bottom + itemLocal[1] + itemHeight - itemGlobalRect.bottom;
        }
        super.calculateFocusRect(rect, i, focusType, j, k);
    }



}
