/*
 * Image card that inflates le_home_card_0106_36 and, unlike the other image cards here, also
 * overrides getRadiusResId to return R.dimen.dimen_76dp; the rest comes from CommonImageCardView.
 */
package com.letv.tv.home.template.card;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.tv.home.R;

public class T010636CardView extends CommonImageCardView {

    public T010636CardView(Context context) {
        super(context);
    }

    public T010636CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPosterLayoutId() {
        return R.layout.le_home_card_0106_36;
    }

    @Override
    protected int getRadiusResId() {
        return R.dimen.dimen_76dp;
    }
}
