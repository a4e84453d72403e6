/*
 * A LinearLayout that draws its children last to first, so where children overlap, an earlier one
 * (such as a GreatWall header above the rows) is painted over later ones.
 */
package com.letv.tv2.plugin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GreatWallLinearLayout extends LinearLayout {

    public GreatWallLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setChildrenDrawingOrderEnabled(true);
    }

    public GreatWallLinearLayout(Context context) {
        super(context);

        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without their own params fill the width and wrap their height.
        return new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void setChildrenDrawingOrderEnabled(boolean enabled) {
        super.setChildrenDrawingOrderEnabled(enabled);
    }

    // draw children in reverse order
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // With 4 children, drawing step 0 paints child 3 and step 3 paints child 0.
        return childCount - 1 - i;
    }
}
