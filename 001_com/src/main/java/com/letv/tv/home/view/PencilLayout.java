/*
 * Linear layout that paints the pencil-shaped drawable as its background, sized to the area inside
 * its padding. Whenever the view gets a positive size, onSizeChanged builds a new drawable and
 * installs it. setUpBubbleDrawable clears the background and repeats that setup after the next
 * layout, using the size the view has then.
 */
package com.letv.tv.home.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.letv.core.log.Logger;
import com.letv.tv.uidesign.widget.FocusProcessor;

public class PencilLayout extends LinearLayout {

    private PencilIconDrawable bubbleDrawable;

    private int bgColor;

    private FocusProcessor.ViewFocusHighlight mViewFocusHighlight;

    /**
     * Forwards focus changes to the highlight held by pencilLayout, then to any delegate.
     * pencilLayout must be assigned before the first focus event arrives.
     */
    final class OnFocusChangeListener implements View.OnFocusChangeListener {
        View.OnFocusChangeListener delegateListener;
        PencilLayout pencilLayout;

        @Override
        public void onFocusChange(final View v, final boolean hasFocus) {
            if (pencilLayout.mViewFocusHighlight != null) {
                pencilLayout.mViewFocusHighlight.onItemFocused(v, hasFocus);
            }
            if (delegateListener != null) {
                delegateListener.onFocusChange(v, hasFocus);
            }
        }
    }

    public PencilLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);


        // Logs 10dp converted to pixels, plus 0.5 as a rounding offset.
        Logger.e("bench", "--" + (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                10, getContext().getResources().getDisplayMetrics()) + 0.5f));
    }

    public PencilLayout(final Context context) {
        super(context);
    }


    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);

        if (w > 0 && h > 0) {
            setUp(w, h);
        }
    }

    /**
     * Arguments come in left, right, top, bottom order. When the padding exceeds the size, the
     * rect would be inverted, so nothing is built and the previous drawable stays.
     */
    private void setUp(final int left, final int right, final int top, final int bottom) {
        if (right < left || bottom < top) {
            return;
        }
        final RectF newRect = new RectF(left, top, right, bottom);

        bubbleDrawable = new PencilIconDrawable.Builder()
                .setRect(newRect)
                .setContext(getContext())
                .setIconColor(PencilIconDrawable.Builder.DEFAULT_BUBBLE_COLOR)
                .build();
    }


    private void setUp(final int w, final int h) {
        // Example: a width of 300 with 10px padding on each side gives a rect from 10 to 290.
        setUp(getPaddingLeft(), w - getPaddingRight(), getPaddingTop(), h - getPaddingBottom());
        setBackgroundDrawable(bubbleDrawable);

        if (hasFocus()) {
            Logger.e("bench", "-hasFocus-");
        } else {
            Logger.e("bench", "-no Focus-");
        }
    }

    public void setUpBubbleDrawable() {
        setBackgroundDrawable(null);
        // Posted so that getWidth and getHeight are read after any pending layout has run.
        post(new Runnable() {
            @Override
            public void run() {
                setUp(getWidth(), getHeight());
            }
        });
    }


}
