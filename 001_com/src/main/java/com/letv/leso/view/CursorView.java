/*
 * Acts as a text cursor that listens for text changes. It hides itself when the text is empty and
 * otherwise dims to 40% opacity and schedules a message on a CursorHandler.
 */
package com.letv.leso.view;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.letv.core.scaleview.ScaleView;

/**
 * 闪动光标
 */
public class CursorView extends ScaleView implements TextWatcher {

    public CursorView(final Context context) {
        this(context, null);
    }

    public CursorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    private final Handler handler = new CursorHandler(this);

    @Override
    public void afterTextChanged(final Editable editable) {
        // Both message codes are cleared first, so each edit restarts the sequence and leaves at
        // most one delayed message pending.
        handler.removeMessages(1000);
        handler.removeMessages(1001);

        if ("".equals(editable.toString())) {
            setAlpha(0f);
        } else {
            setAlpha(0.4f);
            // Message 1001 is handled by CursorHandler 800 ms after the last edit.
            handler.sendEmptyMessageDelayed(1001, 800);
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

    }
}
