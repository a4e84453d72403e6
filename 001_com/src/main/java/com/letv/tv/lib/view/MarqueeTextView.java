/*
 * A text view whose isFocused() and isSelected() answers come from its own flags rather than from
 * real focus, so a marquee can be turned on or off for each view. setSelected stores the selection
 * as the reported focus, and onDraw and setFrame reset the reported selection to the marquee flag
 * before the superclass runs. setMarquee(false) makes both answers false.
 */
package com.letv.tv.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewDebug;

import com.letv.core.scaleview.ScaleTextView;

/**
 * 跑马灯TextView
 */
public class MarqueeTextView extends ScaleTextView {

    private boolean isMarquee = true;
    private boolean isFocused;
    private boolean isSelected;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    public boolean isFocused() {
        return isMarquee && isFocused;
    }

    @Override
    public void setSelected(boolean selected) {
        isFocused = selected;
        // For example, setSelected(false) leaves isSelected true, so isSelected() returns true
        // while the marquee is on; the next draw or frame change sets it back to isMarquee either
        // way.
        isSelected = !selected;
        super.setSelected(selected);
    }

    @Override
    @ViewDebug.ExportedProperty
    public boolean isSelected() {
        return isMarquee && isSelected;
    }

    public void setMarquee(boolean marquee) {
        isMarquee = marquee;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        isSelected = isMarquee;
        super.onDraw(canvas);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        isSelected = isMarquee;
        return super.setFrame(l, t, r, b);
    }
}
