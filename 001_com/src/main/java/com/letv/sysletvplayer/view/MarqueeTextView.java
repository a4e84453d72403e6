/*
 * A text view whose reported focus and selection depend on a marquee flag: isFocused and
 * isSelected both return false whenever isMarquee is false. setSelected stores the requested value
 * as the focus flag and its inverse as the selection flag. onDraw and setFrame then reset the
 * selection flag to isMarquee before each draw or frame change. setMarquee notifies the
 * OnSelectedListener before it stores the flag.
 */
package com.letv.sysletvplayer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewDebug;

import com.letv.core.scaleview.ScaleTextView;

public class MarqueeTextView extends ScaleTextView {
    private boolean isMarquee = true;
    private boolean isFocused;
    private boolean isSelected;
    private OnSelectedListener mOnSelectedListener;

    public MarqueeTextView(
            Context context) {
        super(context);
    }

    public MarqueeTextView(Context context,
            AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context,
            AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {
        return isMarquee && isFocused;
    }

    @Override
    public void setSelected(boolean selected) {
        isFocused = selected;
        // The inverse holds only until the next onDraw or setFrame, which overwrite it with
        // isMarquee.
        isSelected = !selected;
        super.setSelected(selected);
    }

    @Override
    @ViewDebug.ExportedProperty
    public boolean isSelected() {
        return isMarquee && isSelected;
    }

    public void setMarquee(boolean isMarquee) {
        if(mOnSelectedListener != null){
            // The listener receives the new value, but the getters still report the old flag
            // during this callback.
            mOnSelectedListener.onSelected(isMarquee);
        }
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

    public OnSelectedListener getOnSelectedListener() {
        return mOnSelectedListener;
    }

    public void setOnSelectedListener(OnSelectedListener mOnSelectedListener) {
        this.mOnSelectedListener = mOnSelectedListener;
    }
}
