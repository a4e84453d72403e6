/*
 * Image card that inflates le_home_card_0101_07 and always reports a 1.04 scale on both axes.
 */
package com.letv.tv.home.template.card;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.tv.home.R;

public class T010107CardView extends CommonImageCardView {

    public T010107CardView(Context context) {
        this(context, null);
    }

    public T010107CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public float getScaleX() {
        return 1.04f;
    }

    @Override
    public float getScaleY() {
        return 1.04f;
    }

    @Override
    protected int getPosterLayoutId() {
        return R.layout.le_home_card_0101_07;
    }



}
