/*
 * Single-line text view that scrolls its text as a marquee once, only while it has focus, by tying
 * its selected state to focus.
 */
package com.letv.tv.uidesign.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

public class LeFocusMarqueeTextView extends AppCompatTextView implements View.OnFocusChangeListener {

    private OnFocusChangeListener mFocusChangeListener;

    public LeFocusMarqueeTextView(Context context) {
        this(context, null);
    }

    public LeFocusMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSingleLine(true);
        setMarqueeRepeatLimit(1);
        setGravity(Gravity.LEFT);
        // Registers itself as the real focus listener. The overridden setter below only stores the
        // caller's listener, so focus changes always reach onFocusChange first.
        super.setOnFocusChangeListener(this);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        mFocusChangeListener = l;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Marquee scrolling runs on selected views, so selection follows focus. The stored
        // external listener is notified afterwards.
        setSelected(hasFocus);
        if (mFocusChangeListener != null) {
            mFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }
}
