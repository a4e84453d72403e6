/*
 * A horizontal CommonCardView that supplies its own layout and, after the parent handles a focus
 * change, also passes that change to the inherited focus highlight.
 */
package com.letv.tv.uidesign.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.letv.tv.uidesign.R;

public class CommonHoriCardView extends CommonCardView {

    public CommonHoriCardView(Context context) {
        super(context);
    }

    public CommonHoriCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPosterLayoutId() {
        return R.layout.view_common_hori_card;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        super.onFocusChange(v, hasFocus);
        focusHighlight.onItemFocused(v, hasFocus);
    }
}
