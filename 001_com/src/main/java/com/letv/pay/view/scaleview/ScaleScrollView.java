/*
 * A ScrollView that scales itself and its inflated content through ScaleCalculator.scaleViewGroup
 * after inflation, and passes XML attributes to FocusViewUtil.extractFocusAttrs.
 */
package com.letv.pay.view.scaleview;

import com.le.lepay.libs.ui.dp.ScaleCalculator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.letv.pay.utils.FocusViewUtil;

public class ScaleScrollView extends ScrollView {


    public ScaleScrollView(Context context) {
        super(context);
    }

    public ScaleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtil.extractFocusAttrs(context, this, attrs);
    }

    public ScaleScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtil.extractFocusAttrs(context, this, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Called after super so the inflated child exists; exceptions are printed and the view
        // keeps its unscaled sizes.
        try {
            ScaleCalculator.getInstance().scaleViewGroup(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
