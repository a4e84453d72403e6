/*
 * A page grid that reorders child drawing so the focused child is painted last, on top of its
 * neighbours; the other children keep their relative order.
 */
package com.letv.search.plugin.ux.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.letv.core.view.PageGridView;

public class DrawingOrderedPageGridView extends PageGridView {
    public DrawingOrderedPageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        enableChildDrawingOrder();
    }

    public DrawingOrderedPageGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        enableChildDrawingOrder();
    }

    private void enableChildDrawingOrder(){
        // Custom order is switched on only below API 21; on newer versions getChildDrawingOrder is
        // consulted only if something else enables it.
        if(android.os.Build.VERSION.SDK_INT < 21) {
            setChildrenDrawingOrderEnabled(true);
        }
    }
    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // Example with 5 children and focus on index 2: drawing positions 0, 1, 2, 3, 4 map to
        // children 0, 1, 3, 4, 2.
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
