/*
 * A scaled relative layout that, below API 21, draws its focused child last so it appears above
 * its siblings, using the same mapping as DrawingOrderedPageGridView.
 */
package com.letv.search.plugin.ux.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.letv.core.scaleview.ScaleRelativeLayout;

public class DrawingOrderedScaleRelativeLayout extends ScaleRelativeLayout {

    public DrawingOrderedScaleRelativeLayout(Context context) {
        this(context,null);
    }

    public DrawingOrderedScaleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs,  0);
    }

    public DrawingOrderedScaleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(android.os.Build.VERSION.SDK_INT < 21) {
            setChildrenDrawingOrderEnabled(true);
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // Positions at or after the focused index shift up by one to skip it, and the last
        // position returns it; with 3 children and focus on 0, positions 0, 1, 2 draw children 1,
        // 2, 0.
        int childIndex = drawingPosition;
        View fChild = getFocusedChild();
        if( fChild != null){
            int fChildIndex = indexOfChild(fChild);
            if (drawingPosition == childCount-1) {
                childIndex = fChildIndex;
            } else if (drawingPosition >= fChildIndex) {
                childIndex = drawingPosition + 1;
            }
        }
        return childIndex;
    }
}
