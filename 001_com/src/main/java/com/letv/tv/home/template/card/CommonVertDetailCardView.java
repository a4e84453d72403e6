/*
 * Vertical detail variant of CommonCardView that swaps in the vertical detail poster layout and
 * returns true from isVertical; binding and focus behavior are inherited unchanged.
 */
package com.letv.tv.home.template.card;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.tv.home.R;

public class CommonVertDetailCardView extends CommonCardView {

    public CommonVertDetailCardView(Context context) {
        super(context);
    }

    public CommonVertDetailCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPosterLayoutId() {
        return R.layout.le_home_card_poster_vert_detail;
    }

    @Override
    protected boolean isVertical() {
        return true;
    }

}
