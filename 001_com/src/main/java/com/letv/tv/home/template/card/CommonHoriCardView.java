/*
 * Horizontal variant of CommonCardView that only picks the horizontal poster layout; binding and
 * focus handling are inherited.
 */
package com.letv.tv.home.template.card;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.tv.home.R;

public class CommonHoriCardView extends CommonCardView {
    public CommonHoriCardView(Context context) {
        super(context);
    }

    public CommonHoriCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPosterLayoutId() {
        return R.layout.le_home_card_poster_hori;
    }
}
