/*
 * Makes the linear layout paint its focused child after all its siblings, so that child sits on
 * top, using the same drawing-order swap as the grid view.
 */
package com.letv.tv.newhistory.view;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.core.scaleview.ScaleLinearLayout;

/**
 * 作用: 支持焦点缩放
 */

public class FocusEnlargeLinearLayout extends ScaleLinearLayout {
    public FocusEnlargeLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public FocusEnlargeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FocusEnlargeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * 获取绘制顺序
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Example with 3 children and focus on index 0: slot 2 returns 0 and slot 0 returns 2, so
        // the order is 2, 1, 0 and the focused child is drawn last. With no focused child the
        // default order is kept.
        int drawingPosition = indexOfChild(getFocusedChild());
        if (drawingPosition >= 0) {
            if (i == childCount - 1) {
                // Draw the selected child last
                if (drawingPosition > i) {
                    return i;
                } else {
                    return drawingPosition;
                }
            } else if (i == drawingPosition) {
                // Move the last child in where the selected child was
                return childCount - 1;
            }
        }
        return super.getChildDrawingOrder(childCount, i);
    }
}
