/*
 * Image card that keeps all of CommonImageCardView's behaviour and changes only the layout
 * resource it inflates.
 */
package com.letv.tv.home.template.card;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.tv.home.R;

public class T010647CardView extends CommonImageCardView {

    public T010647CardView(Context context) {
        super(context);
    }

    public T010647CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPosterLayoutId() {
        return R.layout.le_home_card_0106_47;
    }
}
