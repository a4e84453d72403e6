/*
 * Image card that inflates le_home_card_0102_29 and always reports a 1.08 scale on both axes.
 */
package com.letv.tv.home.template.card;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.tv.home.R;

public class T010229CardView extends CommonImageCardView {

    public T010229CardView(Context context) {
        super(context);
    }

    public T010229CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPosterLayoutId() {
        return R.layout.le_home_card_0102_29;
    }

    @Override
    public float getScaleX() {
        return 1.08f;
    }

    @Override
    public float getScaleY() {
        return 1.08f;
    }

}
