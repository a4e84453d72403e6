/*
 * Text view that drives TextView's marquee by reporting its own focus and selection flags instead
 * of the real view state. setSelected stores the requested value as the reported focus. onDraw and
 * setFrame reset the reported selection to isMarquee, so with marquee on, isSelected() reads true
 * after each layout or draw. setMarquee(false) makes both getters report false.
 */
package com.letv.tv.detail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewDebug;

import com.letv.core.scaleview.ScaleTextView;

/**
 * 需要跑马灯的textview，重写isFocused与isSelected让跑马灯正常工作
 */
class MarqueeTextView extends ScaleTextView {

    private boolean isFocused;
    private boolean isSelected;

    private boolean isMarquee = true;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return isMarquee && isFocused;
    }

    @Override
    @ViewDebug.ExportedProperty
    public boolean isSelected() {
        return isMarquee && isSelected;
    }
    
    /**
     * For example, setSelected(true) sets isFocused to true and isSelected to false, and
     * setSelected(false) gives the reverse. The isSelected value lasts only until the next draw or
     * frame change.
     */
    @Override
    public void setSelected(boolean selected) {
        isFocused = selected ? true : false;
        isSelected = isFocused ? false : true;
        super.setSelected(isFocused);
    }

    public void setMarquee(boolean isMarquee) {
        this.isMarquee = isMarquee;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        isSelected = isMarquee ? true : false;
        super.onDraw(canvas);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        isSelected = isMarquee ? true : false;
        return super.setFrame(l, t, r, b);
    }
}
