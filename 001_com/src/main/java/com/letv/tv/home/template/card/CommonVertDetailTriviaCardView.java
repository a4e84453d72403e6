/*
 * Image-and-text card that supplies the le_home_card_0103_51 layout to CommonImageTextCardView,
 * which does all the binding and focus coloring.
 */
package com.letv.tv.home.template.card;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.tv.home.R;

public class CommonVertDetailTriviaCardView extends CommonImageTextCardView {

    public CommonVertDetailTriviaCardView(Context context) {
        super(context);
    }

    public CommonVertDetailTriviaCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPosterLayoutId() {
        return R.layout.le_home_card_0103_51;
    }
}
