package com.letv.leso.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.search.plugin.common.view.ScrollPositionListener;

/**
 * The search board's and detail pages' sliding row: the plugin's scroll view, whose drags and
 * flings go to the page (direction 16 toward the left panel, 1 toward the right, 0 none), which
 * slides it on in its own time.
 */
public class LesoHorizontalScrollView extends com.letv.search.plugin.common.view.LesoHorizontalScrollView {

    public interface OnTouchEventListener {
        void onFling(int toward);

        void onDragReleased(int toward);
    }

    public LesoHorizontalScrollView(Context context) {
        super(context);
    }

    public LesoHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LesoHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getPageWidth() {
        // One page is the t_dimen_2100dp dimension, in pixels.
        return getResources().getDimensionPixelSize(com.letv.leso.common.R.dimen.t_dimen_2100dp);
    }

    public void setOnTouchEventListener(final OnTouchEventListener listener) {
        // A null listener clears the scroll listener, so no touch events go to the page.
        setScrollListener(listener == null ? null : new ScrollPositionListener() {
            @Override
            public void onPositionSelected(int pos) {
                // A selected position means the drag was released toward pos (16 left, 1 right, 0
                // none).
                listener.onDragReleased(pos);
            }

            @Override
            public void onPositionChanged(int pos) {
                // A changed position is reported as a fling.
                listener.onFling(pos);
            }
        });
    }

    public void slideTo(int scrollX, int duration) {
        // A slide still running is stopped first, so the new one starts from the current scrollX.
        scroller.forceFinished(true);
        // The distance is relative: from 500 to 2100 the scroller moves by 1600 over duration ms.
        scroller.startScroll(getScrollX(), 0, scrollX - getScrollX(), 0, duration);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // While the slide runs, each frame scrolls to the scroller's x and asks for another frame.
        // After it ends, the plugin's own scrolling takes over.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), getScrollY());
            postInvalidateOnAnimation();
        } else {
            super.computeScroll();
        }
    }
}
