/*
 * A plain View that, once inflated, has ScaleCalculator scale it as a single view, and forwards
 * XML attributes to FocusViewUtil.extractFocusAttrs.
 */
package com.letv.pay.view.scaleview;

import com.le.lepay.libs.ui.dp.ScaleCalculator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.letv.pay.utils.FocusViewUtil;

public class ScaleView extends View {

    public ScaleView(Context context) {
        super(context);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtil.extractFocusAttrs(context, this, attrs);
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtil.extractFocusAttrs(context, this, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // Uses scaleView, not scaleViewGroup, since a View has no children; exceptions are
            // printed and the view keeps its inflated size.
            ScaleCalculator.getInstance().scaleView(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
