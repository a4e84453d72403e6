/*
 * Card type built entirely on CommonImageCardView, changing only the layout id from
 * getPosterLayoutId; the one-argument constructor delegates to the two-argument one.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.tv.uidesign.R;

/**
 * 2114型卡片
 */
public class T2114CardView extends CommonImageCardView {

    public T2114CardView(Context context) {
        this(context, null);
    }

    public T2114CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPosterLayoutId() {
        return R.layout.view_2114_card;
    }
}
