/*
 * Keeps the same slide behaviour but returns zero from computeScrollDeltaToGetChildRectOnScreen.
 * That stops HorizontalScrollView from scrolling by itself to reveal a newly focused child, so
 * only explicit slide calls move the content.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

public class SlideHorizontalScrollViewNoAutoFocusMove extends SlideHorizontalScrollView {
    public SlideHorizontalScrollViewNoAutoFocusMove(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SlideHorizontalScrollViewNoAutoFocusMove(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideHorizontalScrollViewNoAutoFocusMove(Context context) {
        super(context);
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
