/*
 * Tab-style text view that turns bold while focused and recolours its text based on its tag and
 * the last D-pad key it saw. The constructor installs an inner focus listener once. Every later
 * setOnFocusChangeListener call only swaps the listener that the inner one forwards to, so the
 * styling always runs before the caller's callback. onKeyDown records the direction into shared
 * state, and the blur branch reads that state afterwards.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.letv.tv.uidesign.R;

/**
 * 带选中状态的tab
 */

public class SelectedTextView extends AppCompatTextView {
    final OnFocusChangeListener focusListener = new OnFocusChangeListener();
    private static final String VIEW_TAG_1 = "1";
    private static final String VIEW_TAG_2 = "2";

    /**
     * Holds the last D-pad direction seen by onKeyDown. It starts as empty, so a blur before any
     * key press recolours nothing.
     */
    private KeyDirection mKeyDirection = KeyDirection.empty;

    public enum KeyDirection {
        Left, Right, Down, empty
    }

    public SelectedTextView(Context context) {
        this(context,null);
    }

    public SelectedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing null installs focusListener with nothing to forward to, so the styling works
        // even if no caller ever sets a listener.
        setOnFocusChangeListener(null);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        focusListener.wrappedListener = l;
        // The platform always holds the inner wrapper; the caller's listener is kept only as its
        // delegate.
        super.setOnFocusChangeListener(focusListener);
    }

    final class OnFocusChangeListener implements View.OnFocusChangeListener {
        View.OnFocusChangeListener wrappedListener;
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // A view without a tag gets only the typeface change on focus changes.
            String tag = v.getTag() == null ? null : v.getTag().toString();
            // toString on the tag lets a non-String tag, such as an Integer 2, still match "2".
            if (hasFocus) {
                setTypeface(Typeface.DEFAULT_BOLD);
                if (TextUtils.equals(tag, VIEW_TAG_2)) {
                    setTextColor(getResources().getColor(R.color.color_ff000000));//黑色的字
                } else if (TextUtils.equals(tag, VIEW_TAG_1)) {

                }
            } else {
                setTypeface(Typeface.DEFAULT);
                // Only tag "2" views recolour on blur, and the colour depends on the last D-pad
                // key seen by onKeyDown; Right, Up or no key leaves the colour unchanged.
                if (mKeyDirection == KeyDirection.Down && TextUtils.equals(tag, VIEW_TAG_2)) {
                    setTextColor(getResources().getColor(R.color.color_ffd217));//黄色的字
                } else if (mKeyDirection == KeyDirection.Left && TextUtils.equals(tag, VIEW_TAG_2)) {
                    setTextColor(getResources().getColor(R.color.white_50));//白色50%透明度的字
                }
            }

            // The caller's listener runs after the styling, so inside it the view already shows
            // its focused or blurred look.
            if (wrappedListener != null) {
                wrappedListener.onFocusChange(v, hasFocus);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Focus navigation happens after the focused view's onKeyDown returns unhandled, so the
        // blur handler reads the key that caused the move. Up resets to empty, so blurring upward
        // keeps the current colour.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                mKeyDirection = KeyDirection.Left;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                mKeyDirection = KeyDirection.Right;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                mKeyDirection = KeyDirection.Down;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                mKeyDirection = KeyDirection.empty;
                break;
            default:
        }
        // The key is still passed on, so recording a direction never consumes it or blocks focus
        // navigation.
        return super.onKeyDown(keyCode, event);
    }
}
