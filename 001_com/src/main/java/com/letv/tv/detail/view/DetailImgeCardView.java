/*
 * A CommonImageCardView variant that inflates its own poster layout and always reports a fixed
 * scale of 1.08 on both axes.
 */
package com.letv.tv.detail.view;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.tv.detail.R;
import com.letv.tv.home.template.card.CommonImageCardView;

public class DetailImgeCardView extends CommonImageCardView {

    public DetailImgeCardView(Context context) {
        super(context);
    }

    public DetailImgeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPosterLayoutId() {
        return R.layout.le_detail_card_img;
    }

    /**
     * Both scale getters return the constant, so any caller reading the scale gets 1.08 whatever
     * setScaleX or an animation has applied.
     */
    @Override
    public float getScaleX() {
        return 1.08f;
    }

    @Override
    public float getScaleY() {
        return 1.08f;
    }
}
