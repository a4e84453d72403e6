/*
 * Text view that answers isFocused and isSelected from its own flags: isFocused follows the last
 * setSelected value, and isSelected is set back to the marquee flag at each draw and frame change.
 * After setMarquee(false) both return false whatever was selected.
 */
package com.letv.tv.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewDebug;

import com.letv.core.scaleview.ScaleTextView;

public class MarqueeTextView extends ScaleTextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    private boolean isFocused;

    private boolean isSelected;

    private boolean isMarquee = true;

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
        this.isFocused = selected;
        // The inverted value lasts only until the next onDraw or setFrame, which reset it to
        // isMarquee, so with marquee on isSelected reads true from then on.
        isSelected = !selected;
        super.setSelected(selected);
    }

    @ViewDebug.ExportedProperty
    @Override
    public boolean isSelected() {
        return isMarquee && isSelected;
    }

    public void setMarquee(boolean isMarquee) {
        this.isMarquee = isMarquee;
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
