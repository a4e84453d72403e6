/*
 * Scrolls horizontally to a target x with an ease-in-out Scroller driven by a Handler loop. The
 * slide lasts in proportion to the distance, at a set speed in pixels per second, and never more
 * than 800 ms. Each step calls scrollTo, and onScrollChanged then updates the focus view it finds
 * in this container, so the focus frame follows the content. The listener hears onScrollStart when
 * a slide begins and onStartFinish when the loop ends it.
 */
package com.letv.tv.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

import com.letv.core.scaleview.ScaleHorizontalScrollView;
import com.letv.core.utils.FocusViewUtil;
import com.letv.core.view.AbsFocusView;
import com.letv.tv.R;

public class SlideHorizontalScrollView extends ScaleHorizontalScrollView {

    private static final int MSG_SCROLL = 0;

    private static final int MAX_SCROLL_TIME = 800;
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
            case MSG_SCROLL:{
                // Steps are pulled on a 1 ms delay, so the loop runs as fast as the message queue
                // allows; only x moves and the current y is kept.
                if (!scroller.isFinished()) {
                    scroller.computeScrollOffset();
                    scrollTo(scroller.getCurrX(), getScrollY());
                    if (!scroller.isFinished()) {
                        sendEmptyMessageDelayed(MSG_SCROLL, 1);
                    }else{
                        // Fires only when this loop sees the scroller finish, not when a slide is
                        // abandoned by a new one.
                        if (mOnScrollListener != null){
                            mOnScrollListener.onStartFinish();
                        }
                    }
                }
            }break;
            default:
                super.handleMessage(msg);
                break;
            }
        }
    };
    protected Scroller scroller;
    private int mScrollSpeed;
    private OnScrollListener mOnScrollListener;
    private AbsFocusView mFocusView;

    public interface OnScrollListener{
        public void onScrollStart();
        public void onStartFinish();
    }

    public SlideHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public SlideHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SlideHorizontalScrollView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs){
        // scroll speed in pixels per second
        mScrollSpeed = context.getResources().getDimensionPixelSize(R.dimen.dimen_2100dp);
        if (attrs != null){
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlideHorizontalScrollView);
            // The attribute at index 0 overrides the default speed from resources.
            mScrollSpeed = a.getDimensionPixelSize(0, mScrollSpeed);
            a.recycle();
        }
        scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
    }
    public void setOnScrollListener(OnScrollListener listener){
        mOnScrollListener = listener;
    }
    public void slideTo(int x){
        slide(getScrollX(), x);
    }
    
    private void slide(int oldX, int newX){
        // With no distance, a slide still running is only retargeted to newX and no listener is
        // called.
        if (oldX == newX){
            if (!scroller.isFinished()){
                scroller.setFinalX(newX);
            }
            return;
        }
        if (mFocusView == null){
            mFocusView = FocusViewUtil.findFocusViewOfContainer(this);
        }
        int distance = newX - oldX;
        // For example, 700 px at 2100 px/s lasts 333 ms, while 2100 px would take 1000 ms and is
        // capped to 800.
        int duration = (int)(Math.abs(distance)*1.0f/mScrollSpeed*1000);
        if (duration > MAX_SCROLL_TIME){
            duration = MAX_SCROLL_TIME;
        }
        // Starting from the current scroll position with the old slide dropped means a new slide
        // never jumps back.
        scroller.forceFinished(true);
        scroller.startScroll(oldX , 0, distance, 0, duration);
        if (mOnScrollListener != null){
            mOnScrollListener.onScrollStart();
        }
        // Clearing pending steps first keeps only one step loop running, so the scroll never
        // advances twice per tick.
        handler.removeMessages(MSG_SCROLL);
        handler.sendEmptyMessage(MSG_SCROLL);
    }
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Looked up lazily and then cached; until one is found, each scroll change tries the
        // lookup again.
        if (mFocusView != null){
            mFocusView.updateFocus();
        }else {
            mFocusView = FocusViewUtil.findFocusViewOfContainer(this);
            if (mFocusView != null){
                mFocusView.updateFocus();
            }
        }
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // All pending steps are dropped, so a slide in progress stops where it is and
        // onStartFinish is not called.
        handler.removeCallbacksAndMessages(null);
    }

}
