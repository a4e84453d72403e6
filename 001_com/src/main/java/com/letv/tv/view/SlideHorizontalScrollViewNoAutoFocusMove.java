/*
 * Horizontal slide scroll view that returns zero from computeScrollDeltaToGetChildRectOnScreen.
 * The scroll step computed to bring a child's rectangle on screen is therefore always zero, so a
 * child taking focus does not move the content; other scrolling stays with the parent class.
 */
package com.letv.tv.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

/**
 * 禁止ScrollView因子控件获取焦点而自动滚动.
 */
public class SlideHorizontalScrollViewNoAutoFocusMove extends SlideHorizontalScrollView {
    
    public SlideHorizontalScrollViewNoAutoFocusMove(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
