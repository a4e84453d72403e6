/*
 * LinearLayout that draws its focused child last, so an enlarged focused item overlaps its
 * siblings.
 */
package com.letv.tv.history.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FocusEnlargeLinearLayout extends LinearLayout {

    public FocusEnlargeLinearLayout(Context context) {
        super(context);
        init();
    }

    public FocusEnlargeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusEnlargeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * The last drawing slot takes the focused child and the focused child's slot takes the last
     * child. Default order is used when nothing is focused.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int focusIndex = indexOfChild(getFocusedChild());
        if (focusIndex < 0) {
            return super.getChildDrawingOrder(childCount, i);
        }

        if (i == childCount - 1) {
            return focusIndex > i ? i : focusIndex;
        } else if (i == focusIndex) {
            return childCount - 1;
        }
        return super.getChildDrawingOrder(childCount, i);
    }
}
