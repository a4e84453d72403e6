/*
 * A CommonImageTextCardView whose only role is to supply the layout the parent constructor
 * inflates; that layout must hold the poster, name and time ids the parent looks up.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.tv.uidesign.R;

public class CommonVertDetailTriviaCardView extends CommonImageTextCardView {
    public CommonVertDetailTriviaCardView(Context context) {
        super(context);
    }

    public CommonVertDetailTriviaCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPosterLayoutId() {
        return R.layout.view_0103_51_card;
    }
}
