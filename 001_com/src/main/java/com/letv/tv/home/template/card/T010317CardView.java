/*
 * Image card that keeps all CommonImageCardView behavior and only supplies the
 * le_home_card_0103_17 layout through getPosterLayoutId.
 */
package com.letv.tv.home.template.card;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.tv.home.R;

public class T010317CardView extends CommonImageCardView {

    public T010317CardView(Context context) {
        super(context);
    }

    public T010317CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPosterLayoutId() {
        return R.layout.le_home_card_0103_17;
    }
}
