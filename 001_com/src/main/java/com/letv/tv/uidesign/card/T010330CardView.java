/*
 * A CommonImageCardView variant that differs only in the layout returned from getPosterLayoutId;
 * everything else comes from the base class.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.tv.uidesign.R;

public class T010330CardView extends CommonImageCardView {

    public T010330CardView(Context context) {
        super(context);
    }

    public T010330CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Its only override: this layout resource goes to CommonImageCardView.
     */
    @Override
    protected int getPosterLayoutId() {
        return R.layout.view_0103_30_card;
    }
}
