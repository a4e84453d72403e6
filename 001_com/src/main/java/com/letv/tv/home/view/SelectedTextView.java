/*
 * Text view that restyles itself on focus changes, based on its tag and the last arrow key
 * pressed. Gaining focus makes the text bold, and tag "2" also turns it black. Losing focus
 * restores the normal typeface and, for tag "2", applies le_home_color_FFFFD217 after Down or
 * white_50 after Left. onKeyDown records the direction, and the focus listener installed in the
 * constructor reads it.
 */
package com.letv.tv.home.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.letv.tv.home.R;

public class SelectedTextView extends AppCompatTextView {
    private static final String VIEW_TAG_1 = "1";
    private static final String VIEW_TAG_2 = "2";

    public enum KeyDirection {
        Left, Right, Down, empty
    }

    /**
     * Last arrow key seen. Up resets it to empty, which, like Right, leaves the color unchanged on
     * focus loss.
     */
    private KeyDirection mKeyDirection = KeyDirection.empty;


    final class OnFocusChangeListener implements View.OnFocusChangeListener {
        View.OnFocusChangeListener delegateListener;

        @Override
        public void onFocusChange(final View v, final boolean hasFocus) {

            // The tag must be set, because it is read with toString() on every focus change.
            final String tag = v.getTag().toString();
            if (hasFocus) {
                setTypeface(Typeface.DEFAULT_BOLD);
                if(TextUtils.equals(tag,VIEW_TAG_2)) {
                    setTextColor(getResources().getColor(R.color.color_ff000000));

                }else if(TextUtils.equals(tag,VIEW_TAG_1)) {

                }

            } else {
                setTypeface(Typeface.DEFAULT);

                // Any other direction, or any tag other than "2", keeps the text color it had
                // while focused.
                if (mKeyDirection == KeyDirection.Down && TextUtils.equals(tag,VIEW_TAG_2)) {
                    setTextColor(getResources().getColor(R.color.le_home_color_FFFFD217));
                } else if (mKeyDirection == KeyDirection.Left && TextUtils.equals(tag,VIEW_TAG_2)) {
                    setTextColor(getResources().getColor(R.color.white_50));
                }

            }

            if (delegateListener != null) {
                delegateListener.onFocusChange(v, hasFocus);
            }
        }
    }


    public SelectedTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Installs the wrapping listener at construction. focusListener is already set here,
        // because field initializers run after super().
        setOnFocusChangeListener(null);
    }

    public SelectedTextView(final Context context) {
        this(context, null);
    }


    final OnFocusChangeListener focusListener = new OnFocusChangeListener();

    @Override
    public void setOnFocusChangeListener(final View.OnFocusChangeListener listener) {
        focusListener.delegateListener = listener;
        super.setOnFocusChangeListener(focusListener);
    }


    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Only D-pad arrows change the direction. The key still goes to the superclass, so its
        // handling and the return value are unchanged.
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
        }
        return super.onKeyDown(keyCode, event);
    }
}
