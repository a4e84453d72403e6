/*
 * A TextView that answers isFocused and isSelected from its own flags, so TextView's marquee
 * behaviour follows setMarquee. When marquee is off, both return false. When it is on, isFocused
 * returns the last value given to setSelected, and isSelected is reset to true before each draw
 * and frame change.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.ViewDebug;

public class MarqueeTextView extends AppCompatTextView {

    private boolean isMarquee = true;
    private OnSelectedListener mOnSelectedListener;
    private boolean isFocused;
    private boolean isSelected;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isFocused() {
        return isMarquee && isFocused;
    }

    @Override
    public void setSelected(boolean selected) {
        isFocused = selected;
        isSelected = !selected;
        super.setSelected(selected);
    }

    @Override
    @ViewDebug.ExportedProperty
    public boolean isSelected() {
        return isMarquee && isSelected;
    }

    public void setMarquee(boolean marquee) {
        // The listener sees the new value before it is stored.
        if (mOnSelectedListener != null) {
            mOnSelectedListener.onSelected(marquee);
        }
        isMarquee = marquee;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Resetting here means TextView sees the view as selected during each draw whenever
        // marquee is on.
        isSelected = isMarquee;
        super.onDraw(canvas);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Does the same reset when the view's bounds change.
        isSelected = isMarquee;
        return super.setFrame(l, t, r, b);
    }

    public OnSelectedListener getOnSelectedListener() {
        return mOnSelectedListener;
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }
}
