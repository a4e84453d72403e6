/*
 * Single-line text view that rewrites its reported focus and selection so TextView's marquee
 * follows setSelected instead of real focus, and can be switched off with setMarquee.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewDebug;

import com.letv.tv.uidesign.LeTextView;

public class LeMarqueeTextView extends LeTextView {

    private boolean isFocused;
    private boolean isMarquee = true;
    private boolean isSelected;

    public LeMarqueeTextView(Context context) {
        this(context, null);
    }
    public LeMarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public LeMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // TextView scrolls marquee text only on a single line.
        setSingleLine(true);
    }

    @Override
    public boolean isFocused() {
        // Returns the value passed to setSelected rather than real focus.
        return isMarquee && isFocused;
    }

    @Override
    public void setSelected(boolean selected) {
        isFocused = selected;
        // Stored inverted here, but setFrame and onDraw reset it to isMarquee, so after the next
        // redraw isSelected() is true whenever marquee is on.
        isSelected = !selected;
        super.setSelected(selected);
    }

    @Override
    @ViewDebug.ExportedProperty
    public boolean isSelected() {
        return isMarquee && isSelected;
    }

    /**
     * With false, both isFocused() and isSelected() return false.
     */
    public void setMarquee(boolean marquee) {
        isMarquee = marquee;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        isSelected = isMarquee;
        super.onDraw(canvas);
    }

    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        isSelected = isMarquee;
        return super.setFrame(left, top, right, bottom);
    }
}
