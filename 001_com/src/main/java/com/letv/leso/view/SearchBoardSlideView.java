/*
 * Horizontal scroll view that moves to a target x with its own Scroller animation and keeps a
 * focus view in step with its position. smoothScrollTo starts a 500 ms accelerate-decelerate run
 * and posts message 0 to the handler. Every scroll change then calls b() on the focus view, which
 * is looked up through q.b(this) until a non-null one is found and then cached.
 */
package com.letv.leso.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

import com.letv.core.i.q;
import com.letv.core.scaleview.ScaleHorizontalScrollView;
import com.letv.core.view.AbsFocusView;

public class SearchBoardSlideView extends ScaleHorizontalScrollView {

    private final com.letv.core.f.e logger = new com.letv.core.f.e("SearchBoardSlideView");
    private int dimension;
    private AbsFocusView focusView;
    f callback;
    Scroller scroller;

    private final Handler handler = new e(this);

    public SearchBoardSlideView(Context context) {
        super(context);
        init(context);
    }

    public SearchBoardSlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchBoardSlideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.dimension = context.getResources().getDimensionPixelSize(com.letv.leso.e.i);
        scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
    }

    /**
     * 平滑滚动到指定位置
     * 
     * @param x
     */
    public final void smoothScrollTo(int x) {
        int currentX = getScrollX();
        if (currentX != x) {
            if (null == focusView) focusView = q.b(this);
            int dx = x - currentX;
            // Stopping any running animation first makes the new one start from the current
            // position. For example, going from 100 to 400 moves dx = 300 px horizontally and 0
            // vertically.
            scroller.forceFinished(true);
            scroller.startScroll(getScrollX(), 0, dx, 0, 500);
            // Dropping a pending message 0 keeps at most one queued when calls overlap.
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Any exception from these calls is swallowed, so inflation still completes.
        try {
            com.letv.core.scaleview.b.a();
            com.letv.core.scaleview.b.a(this);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (focusView != null) {
            focusView.b();
        } else {
            focusView = q.b(this);
            if (null != focusView) {
                focusView.b();
            }
        }
    }

}
