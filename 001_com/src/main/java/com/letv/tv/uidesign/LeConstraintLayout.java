/*
 * A ConstraintLayout that keeps its own focus-change listener installed at all times. On each
 * focus change that listener first passes the view and its focus state to a
 * FocusProcessor.ViewFocusHighlight, then calls whatever listener a caller registered through
 * setOnFocusChangeListener.
 */
package com.letv.tv.uidesign;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;

import com.letv.tv.uidesign.widget.FocusProcessor;

public class LeConstraintLayout extends ConstraintLayout {

    private FocusProcessor.ViewFocusHighlight mViewFocusHighlight;
    final LeConstraintLayout.OnFocusChangeListener focusChangeProxy = new LeConstraintLayout.OnFocusChangeListener();

    public LeConstraintLayout(Context context) {
        this(context, null);
    }

    public LeConstraintLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (mViewFocusHighlight == null) {
            mViewFocusHighlight = new FocusProcessor.ViewFocusHighlight(1, false);
        }
        // Calls the super method directly, because the override would store the proxy as its own
        // forwarded listener and each focus change would then call itself without end.
        super.setOnFocusChangeListener(focusChangeProxy);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        // The caller's listener is kept inside the proxy rather than replacing it, so the
        // highlight keeps running; passing null removes only the forwarded listener.
        focusChangeProxy.listener = l;
        super.setOnFocusChangeListener(focusChangeProxy);
    }

    /**
     * Applies the focus highlight, then forwards the event to the listener set by the caller.
     */
    final class OnFocusChangeListener implements View.OnFocusChangeListener {
        View.OnFocusChangeListener listener;
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (mViewFocusHighlight != null) {
                mViewFocusHighlight.onItemFocused(v, hasFocus);
            }
            if (listener != null) {
                listener.onFocusChange(v, hasFocus);
            }
        }
    }
}
