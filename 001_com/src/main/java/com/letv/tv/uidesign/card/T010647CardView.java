/*
 * Image card that differs from CommonImageCardView only in the layout resource it returns from
 * getPosterLayoutId; both constructors pass straight to the parent.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.tv.uidesign.R;

public class T010647CardView extends CommonImageCardView {

    public T010647CardView(Context context) {
        super(context);
    }

    public T010647CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPosterLayoutId() {
        return R.layout.view_0106_47_card;
    }
}
