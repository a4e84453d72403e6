/*
 * A CommonImageCardView variant that swaps in its own layout and reports a fixed 1.04 scale on
 * both axes.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.tv.uidesign.R;

public class T010107CardView extends CommonImageCardView {

    public T010107CardView(Context context) {
        // Delegates to the two-argument constructor with null attributes, so both constructors run
        // the same setup.
        this(context, null);
    }

    public T010107CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Callers get 1.04 whatever scale is actually applied to the view.
     */
    @Override
    public float getScaleX() {
        return 1.04F;
    }

    @Override
    public float getScaleY() {
        return 1.04F;
    }

    @Override
    protected int getPosterLayoutId() {
        return R.layout.view_0101_07_card;
    }
}
