/*
 * Vertical variant of CommonCardView: it inflates the vertical poster layout and returns true from
 * isVertical, inheriting all binding and focus handling.
 */
package com.letv.tv.home.template.card;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.tv.home.R;

public class CommonVertCardView extends CommonCardView {
    public CommonVertCardView(Context context) {
        super(context);
    }

    public CommonVertCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPosterLayoutId() {
        return R.layout.le_home_card_poster_vert;
    }

    @Override
    protected boolean isVertical() {
        return true;
    }
}
