/*
 * A CommonImageCardView variant with its own poster layout and a fixed 1.08 scale on both axes.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.tv.uidesign.R;

public class T010229CardView extends CommonImageCardView {

    public T010229CardView(Context context) {
        super(context);
    }

    public T010229CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Layout resource handed to CommonImageCardView through its getPosterLayoutId hook.
     */
    @Override
    protected int getPosterLayoutId() {
        return R.layout.view_0102_29_card;
    }

    /**
     * Callers get a constant 1.08, whatever scale is actually applied to the view.
     */
    @Override
    public float getScaleX() {
        return 1.08F;
    }

    @Override
    public float getScaleY() {
        return 1.08F;
    }
}
