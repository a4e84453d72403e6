/*
 * A CommonImageCardView variant that inflates the VIP poster layout and always reports a fixed
 * scale of 1.8 on both axes.
 */
package com.letv.tv.detail.view;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.tv.detail.R;
import com.letv.tv.home.template.card.CommonImageCardView;

public class DetailVipCardView extends CommonImageCardView {


    public DetailVipCardView(Context context) {
        super(context);
    }

    public DetailVipCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPosterLayoutId() {
        return R.layout.le_detail_card_vip;
    }

    /**
     * Both getters ignore the view's real scale, so a caller reading it always gets 1.8, even
     * after setScaleX or an animation.
     */
    @Override
    public float getScaleX() {
        return 1.8f;
    }

    @Override
    public float getScaleY() {
        return 1.8f;
    }
}
