/*
 * A vertical CommonCardView that differs from its parent only in its detail layout and in
 * reporting itself as vertical through isVertical.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.tv.uidesign.R;

public class CommonVertDetailCardView extends CommonCardView {

    public CommonVertDetailCardView(Context context) {
        super(context);
    }

    public CommonVertDetailCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPosterLayoutId() {
        return R.layout.view_common_vert_detail_card;
    }

    @Override
    protected boolean isVertical() {
        return true;
    }
}
