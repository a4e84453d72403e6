/*
 * Horizontal scroll container that scales itself when inflated and keeps a focus highlight in step
 * with scrolling. Every constructor calls initScroller, which reads the edge margin dimension and
 * builds a Scroller with accelerate-decelerate easing. On each scroll change the cached focus view
 * is told to update. That view is looked up lazily and cached once found.
 */
package com.letv.leso.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

import com.letv.core.log.Logger;
import com.letv.core.util.FocusViewUtils;
import com.letv.core.scaleview.ScaleCalculator;
import com.letv.core.scaleview.ScaleHorizontalScrollView;
import com.letv.core.view.AbsFocusView;
import com.letv.leso.DimenRes;

public class SlideHorizontalScrollView extends ScaleHorizontalScrollView {

    public SlideHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller(context);
    }

    public SlideHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScroller(context);
    }

    public SlideHorizontalScrollView(Context context) {
        super(context);
        initScroller(context);
    }

    Scroller scroller;
    private final Logger loger=new Logger("SlideHorizontalScrollView");

    private void initScroller(Context context) {
        // Runs in each constructor after the field initializers for the logger and the handler
        // have executed.
        edgeMargin = context.getResources().getDimensionPixelSize(DimenRes.slide_edge_margin);
        scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Any exception from scaling is caught and ignored, so inflation still completes.
        try {
            ScaleCalculator.getInstance();
            ScaleCalculator.scaleView(this);
        } catch (Exception e) {

        }
    }

    private int edgeMargin;
    private AbsFocusView focusView;

    SlideListener slideListener;

    /**
     * SlideHandler is constructed with this view.
     */
    private final Handler handler = new SlideHandler(this);

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (focusView != null) {
            focusView.updateFocus();
        } else {
            // If no focus view is found, the lookup runs again on the next scroll change.
            focusView = FocusViewUtils.findFocusView(this);
            if (focusView != null) {
                focusView.updateFocus();
            }
        }
    }

}
