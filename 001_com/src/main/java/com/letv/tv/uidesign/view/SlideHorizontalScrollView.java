/*
 * Horizontal scroll view that animates to a target x with its own Scroller, stepped by Handler
 * messages rather than by computeScroll. slideTo starts the animation from the current scroll
 * offset. Each MSG_SCROLL advances the scroller, applies the offset and reposts itself until the
 * animation finishes. The listener hears onScrollStart when a slide begins and onStartFinish when
 * it ends. Every scroll change also asks the container's focus view to update, so its focus
 * indicator follows the content.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.Scroller;

import com.letv.core.utils.LeFocusUtil;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.uidesign.R;

public class SlideHorizontalScrollView extends HorizontalScrollView {
    protected Scroller scroller;
    /**
     * Speed in pixels per second: the distance divided by this value, times 1000, gives the
     * duration in milliseconds.
     */
    private int mScrollSpeed;
    private AbsFocusView mFocusView;

    private final int MSG_SCROLL = 0;
    /**
     * Upper bound on the slide duration in milliseconds, so long jumps stay quick.
     */
    private final int MAX_SCROLL_TIME = 800;
    private OnScrollListener mOnScrollListener;
    /**
     * The Handler binds to the looper of the thread that builds the view, so the scroll steps run
     * on that thread.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SCROLL:
                    // A message that arrives after forceFinished, or after a run has ended, does
                    // nothing and does not notify the listener.
                    if (!scroller.isFinished()) {
                        scroller.computeScrollOffset();
                        int currX = scroller.getCurrX();
                        scrollTo(currX, getScrollY());
                        if (!scroller.isFinished()) {
                            // Reposting with a one-millisecond delay steps the animation about as
                            // fast as the looper allows, until the scroller's duration runs out.
                            handler.sendEmptyMessageDelayed(MSG_SCROLL, 1);
                        } else if (mOnScrollListener != null) {
                            mOnScrollListener.onStartFinish();
                        }
                    }
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    public SlideHorizontalScrollView(Context context) {
        super(context);
        init(context, null);
    }

    public SlideHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SlideHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // The default speed comes from a dimension resource; a speed attribute in XML overrides
        // it.
        mScrollSpeed = context.getResources().getDimensionPixelSize(R.dimen.dimen_2100dp);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlideHorizontalScrollView);
            mScrollSpeed = a.getDimensionPixelSize(R.styleable.SlideHorizontalScrollView_SlideHorizontalScrollView_speed, mScrollSpeed);
            a.recycle();
        }

        scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
    }

    public void setOnScrollListener(OnScrollListener mOnScrollListener) {
        this.mOnScrollListener = mOnScrollListener;
    }

    public void slideTo(int x) {
        slide(getScrollX(), x);
    }

    /**
     * slide中横向滑动子控件到指定位置
     *
     * @param startX
     * @param x
     */
    private void slide(int startX, int x) {
        if (startX == x) {
            // When start and target are equal, no new animation starts and the listener is not
            // called; a running animation is retargeted to end at x.
            if (!scroller.isFinished()) {
                scroller.setFinalX(x);
            }
        } else {
            if (mFocusView == null) {
                // The focus view is looked up lazily and cached; onScrollChanged also looks it up
                // while it is still null.
                mFocusView = LeFocusUtil.findFocusViewOfContainer(this);
            }

            int dx = x - startX;
            // Example: with a speed of 1000 px/s, dx = -500 gives 500 ms, and dx = 1200 gives 1200
            // ms, which is then capped to 800.
            int scrollTime = (int) ((Math.abs(dx) * 1.f / mScrollSpeed) * 1000);
            if (scrollTime > MAX_SCROLL_TIME) {
                scrollTime = MAX_SCROLL_TIME;
            }
            // Stops any running animation so the new one starts from startX instead of continuing
            // toward the old target.
            scroller.forceFinished(true);
            scroller.startScroll(startX, 0, dx, 0, scrollTime);
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollStart();
            }
            // Dropping any queued step first keeps a single message chain driving the scroller.
            handler.removeMessages(MSG_SCROLL);
            handler.sendEmptyMessage(MSG_SCROLL);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // This runs for every scroll, animated or not, so the focus indicator tracks the moved
        // children.
        if (mFocusView != null) {
            mFocusView.updateFocus();
        } else {
            mFocusView = LeFocusUtil.findFocusViewOfContainer(this);
            if (mFocusView != null) {
                mFocusView.updateFocus();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears pending steps so none run after detach; a slide interrupted this way never
        // reports onStartFinish.
        handler.removeCallbacksAndMessages(null);
    }

    public interface OnScrollListener {
        /**
         * Scroll start.
         */
        void onScrollStart();

        /**
         * Scroll finish.
         */
        void onStartFinish();
    }
}
