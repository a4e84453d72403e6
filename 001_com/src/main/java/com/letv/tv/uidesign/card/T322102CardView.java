/*
 * Image card that inherits all behaviour from CommonImageCardView and only supplies its own layout
 * resource through getPosterLayoutId.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.tv.uidesign.R;

/**
 * 32_2102型卡片
 */
public class T322102CardView extends CommonImageCardView {

    public T322102CardView(Context context) {
        this(context, null);
    }

    public T322102CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPosterLayoutId() {
        return R.layout.view_32_2102_card;
    }
}
