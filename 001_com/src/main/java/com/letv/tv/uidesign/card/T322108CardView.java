/*
 * Image card that keeps CommonImageCardView's behaviour unchanged and only supplies its own
 * layout, view_32_2108_card, through the getPosterLayoutId hook.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.tv.uidesign.R;

public class T322108CardView extends CommonImageCardView {

    public T322108CardView(Context context) {
        super(context);
    }

    public T322108CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPosterLayoutId() {
        return R.layout.view_32_2108_card;
    }
}
