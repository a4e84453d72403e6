/*
 * Focusable linear layout that, when constructed, holds the promotion returned by the shared
 * StargazerGlobalObservable for the key "detail_v31".
 */
package com.letv.tv.detail.verticaldetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.letv.core.scaleview.ScaleLinearLayout;
import com.letv.core.model.StargazerPromotionModel;
import com.letv.tv.detail.util.StargazerGlobalObservable;

public class VerticalDetailAdSpaceLayout extends ScaleLinearLayout implements  View.OnFocusChangeListener {
    private final StargazerPromotionModel curPromotion2;

    private static final String TAG = "VerticalDetailAdSpaceLayout";

    public VerticalDetailAdSpaceLayout(Context context) {
        this(context, null);
    }

    public VerticalDetailAdSpaceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the layout itself take focus, not only its children.
        setFocusable(true);
        // Fetched once here; the final field is never read again from the observable.
        curPromotion2 = StargazerGlobalObservable.getInstance().getPromotion("detail_v31");

    }

    @Override
    public void onFocusChange(View view, boolean b) {

    }


}
