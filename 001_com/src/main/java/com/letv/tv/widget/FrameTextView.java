/*
 * A TextView subclass with no behaviour of its own, built only through the two attribute
 * constructors used when inflating layouts.
 */
package com.letv.tv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FrameTextView extends TextView {
    public FrameTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FrameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
