/*
 * Text view that turns bold when told it has focus and returns to the default typeface when it
 * loses focus, then forwards the event to a listener it keeps itself.
 */
package com.letv.tv.uidesign.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

public class LeFocusBoldTextView extends AppCompatTextView implements View.OnFocusChangeListener {
    private View.OnFocusChangeListener mFocusChangeListener;

    public LeFocusBoldTextView(Context context) {
        this(context, null);
    }

    public LeFocusBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only delegates to the superclass; the typeface change does not happen here.
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        mFocusChangeListener = l;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            setTypeface(Typeface.DEFAULT);
        }
        if (mFocusChangeListener != null) {
            mFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }
}
