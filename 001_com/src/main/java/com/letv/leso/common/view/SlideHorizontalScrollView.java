/*
 * Scrolls horizontally to a target X with a Scroller driven by Handler messages instead of
 * computeScroll, so each step is applied by scrollTo from the message loop. slideTo(int) derives
 * the duration from distance and a speed resource, while slideTo(int, int) takes it as given. Each
 * scroll step triggers onScrollChanged, which keeps the container's focus view in step with the
 * moving content. The listener hears only the final X once a slide ends.
 */
package com.letv.leso.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

import com.letv.core.scaleview.ScaleHorizontalScrollView;
import com.letv.core.utils.FocusViewUtil;
import com.letv.core.view.AbsFocusView;
import com.letv.leso.common.R;

public class SlideHorizontalScrollView extends ScaleHorizontalScrollView {

    private static final int MSG_SCROLL = 0;
    /**
     * Upper bound in ms for slides timed by distance; slideTo(int, int) does not apply it.
     */
    private static final int MAX_SCROLL_TIME = 800;

    public interface OnScrollListener {
        public abstract void onScrollLocationChanged(int xLineLocation);
    }

    private OnScrollListener mOnScrollListener;
    private Scroller mScroller;
    /**
     * Treated as pixels per second, because slide multiplies distance over speed by 1000 to get
     * milliseconds.
     */
    private int mScrollSpeed;
    private AbsFocusView mFocusView;

    public SlideHorizontalScrollView(final Context context) {
        super(context);
        init(context);
    }

    public SlideHorizontalScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlideHorizontalScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @SuppressWarnings("deprecation")
    private void init(final Context context) {
        mScrollSpeed = context.getResources().getDimensionPixelSize(R.dimen.t_dimen_2100dp);
        mScroller = new Scroller(context, new AccelerateDecelerateInterpolator());
    }

    public void setOnScrollListener(final OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public void slideTo(final int destination) {
        slide(getScrollX(), destination);
    }

    /**
     * When the target already equals getScrollX, nothing is started and the listener is not
     * called.
     */
    public void slideTo(final int destination, final int duration) {
        if (getScrollX() != destination) {
            if (mFocusView == null) {
                mFocusView = FocusViewUtil.findFocusViewOfContainer(this);
            }
            final int distance = destination - getScrollX();
            // Stopping the running scroll and clearing queued messages lets a new slide replace an
            // unfinished one without two message loops moving the view.
            mScroller.forceFinished(true);
            mScroller.startScroll(getScrollX(), 0, distance, 0, duration);
            handler.removeMessages(MSG_SCROLL);
            handler.sendEmptyMessage(MSG_SCROLL);
        }
    }

    private void slide(final int oldLocation, final int Location) {
        int duration = MAX_SCROLL_TIME;
        if (oldLocation != Location) {
            if (mFocusView == null) {
                mFocusView = FocusViewUtil.findFocusViewOfContainer(this);
            }
            final int scrollDis = Location - oldLocation;
            // Example: 1050 px at a speed of 2100 px/s gives 500 ms, which is used; 2100 px gives
            // 1000 ms, so duration stays at 800.
            final int scrollTime = (int) (Math.abs(scrollDis) * 1.0F / mScrollSpeed * 1000);
            if (scrollTime <= MAX_SCROLL_TIME) {
                duration = scrollTime;
            }
            mScroller.forceFinished(true);
            mScroller.startScroll(oldLocation, 0, scrollDis, 0, duration);
            handler.removeMessages(MSG_SCROLL);
            handler.sendEmptyMessage(MSG_SCROLL);
        }
    }

    /**
     * Each message advances the Scroller one step and queues the next after 1 ms until it
     * finishes.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case MSG_SCROLL:
                    if (!mScroller.isFinished()) {
                        mScroller.computeScrollOffset();
                        scrollTo(mScroller.getCurrX(), getScrollY());
                        if (!mScroller.isFinished()) {
                            this.sendEmptyMessageDelayed(MSG_SCROLL, 1);
                        } else {
                            if (mOnScrollListener != null) {
                                // Reports the Scroller's final X rather than getScrollX, which may
                                // differ if scrollTo clamped the position.
                                mOnScrollListener.onScrollLocationChanged(mScroller.getCurrX());
                            }
                        }
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    @Override
    protected void onScrollChanged(final int l, final int t, final int oldl, final int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mFocusView != null) {
            mFocusView.updateFocus();
        } else {
            // The focus view is looked up lazily and cached once found; until then each scroll
            // change retries the lookup.
            mFocusView = FocusViewUtil.findFocusViewOfContainer(this);
            if (mFocusView != null) {
                mFocusView.updateFocus();
            }
        }
    }
}
