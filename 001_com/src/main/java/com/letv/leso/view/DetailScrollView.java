/*
 * Horizontal scroll view that blocks its own scrolling responses. It consumes every touch it is
 * handed, never scrolls to bring a newly focused child on screen, and reports keys as unhandled,
 * which leaves its position to explicit scroll calls.
 */
package com.letv.leso.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.letv.core.log.Logger2;

public class DetailScrollView extends SlideHorizontalScrollView implements View.OnTouchListener{
    private Logger2 logger = new Logger2("DetailScrollView");
	public DetailScrollView(Context context) {
		super(context);
		// Each constructor registers the view as its own touch listener.
		setOnTouchListener(this);
	}
	public DetailScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setOnTouchListener(this);
	}
	public DetailScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event){
		// Returning true marks the event consumed, so the view's own touch handling never runs.
		return true;
	}

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        //返回 0，不自动滚动到获得焦点的子视图
        logger.debug("computeScrollDeltaToGetChildRectOnScreen");
        return 0;
    }
    
    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        // False reports the key as unhandled and skips key-driven scrolling.
        return false;
    }
}
