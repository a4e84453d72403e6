/*
 * A CommonImageCardView variant with its own poster layout and a 76dp dimension resource returned
 * from the getRadiusResId hook.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.tv.uidesign.R;

public class T010636CardView extends CommonImageCardView {
    public T010636CardView(Context context) {
        super(context);
    }

    public T010636CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPosterLayoutId() {
        return R.layout.view_0106_36_card;
    }

    /**
     * Returns the id of a dimension resource, not a pixel size, in place of CommonImageCardView's
     * own value.
     */
    @Override
    protected int getRadiusResId() {
        return R.dimen.dimen_76dp;
    }
}
