/*
 * A SlideHorizontalScrollView that neither scrolls by itself to reveal a focused child nor scrolls
 * in response to keys, so its scroll position changes only through the behaviour it keeps from its
 * superclass.
 */
package com.letv.tv.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class DetailScrollView extends SlideHorizontalScrollView {

    public DetailScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DetailScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailScrollView(Context context) {
        super(context);
    }

    /**
     * 不自动滚动以显示获得焦点的子视图
     */
    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        // A delta of 0 means a focus change inside never moves the scroll position.
        return 0;
    }


    /**
     * 不通过按键进行滚动
     */
    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        // Returning false leaves key events unhandled by the scroll logic, so they continue
        // through normal dispatch.
        return false;
    }

}
