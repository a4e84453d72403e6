/*
 * Card type that takes every behaviour from CommonImageCardView and only returns its own layout id
 * from getPosterLayoutId.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.tv.uidesign.R;

/**
 * 32_2106型卡片
 */
public class T322106CardView extends CommonImageCardView {

    public T322106CardView(Context context) {
        super(context);
    }

    public T322106CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPosterLayoutId() {
        return R.layout.view_32_2106_card;
    }
}
