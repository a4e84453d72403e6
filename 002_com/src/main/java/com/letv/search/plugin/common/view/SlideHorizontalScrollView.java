/*
 * Horizontal scroll view that keeps a focus indicator in step with scrolling: each scroll change
 * asks an AbsFocusView found through FocusViewUtils to update itself. It also owns a Scroller with
 * an accelerate-decelerate interpolator and a SlideScrollHandler, which reads the package-private
 * scroller and listener fields to step that scroller.
 */
package com.letv.search.plugin.common.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

import com.letv.core.log.Logger2;
import com.letv.core.scaleview.ScaleHorizontalScrollView;
import com.letv.core.scaleview.ScreenAdapter;
import com.letv.core.util.FocusViewUtils;
import com.letv.core.view.AbsFocusView;
import com.letv.search.plugin.R;

public class SlideHorizontalScrollView extends ScaleHorizontalScrollView {
    private final Logger2 logger = new Logger2("SlideHorizontalScrollView");
    Scroller scroller;
    private AbsFocusView focusView;
    SlideListener listener;

    private final Handler handler = new SlideScrollHandler(this);
    private int scrollDistance;


    public SlideHorizontalScrollView(Context context) {
        super(context);
        initialize(context);
    }

    public SlideHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public SlideHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    private void initialize(Context context) {
        // Read in pixels from the dp_2100 dimension when the view is built.
        scrollDistance = context.getResources().getDimensionPixelSize(com.letv.search.plugin.R.dimen.dp_2100);
        // The interpolator eases motion in at the start and out at the end of each scroll.
        scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // Any exception here is swallowed, so inflation finishes even if ScreenAdapter cannot
            // be obtained.
            ScreenAdapter.getInstance();
        } catch (Exception e){
        }
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        // The focus view is looked up lazily, repeating the lookup on each scroll change until one
        // is found, then cached for the life of this view.
        if (null != focusView) {
            focusView.updateFocus();
        } else {
            focusView = FocusViewUtils.findFocusView(this);
            if (null != focusView) {
                focusView.updateFocus();
            }
        }
    }
}
