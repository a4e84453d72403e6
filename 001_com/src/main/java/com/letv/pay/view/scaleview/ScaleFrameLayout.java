/*
 * FrameLayout that reads focus attributes from XML and, once inflation is finished, passes itself
 * to ScaleCalculator.scaleViewGroup. Any scaling failure is printed and the layout keeps its
 * inflated sizes.
 */
package com.letv.pay.view.scaleview;

import com.le.lepay.libs.ui.dp.ScaleCalculator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.letv.pay.utils.FocusViewUtil;

public class ScaleFrameLayout extends FrameLayout {
    public ScaleFrameLayout(Context context) {
        super(context);
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtil.extractFocusAttrs(context, this, attrs);
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtil.extractFocusAttrs(context, this, attrs);
    }

    /**
     * onFinishInflate runs only after inflation from XML, once children are added, so a layout
     * built with the context-only constructor is never scaled here.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            ScaleCalculator.getInstance().scaleViewGroup(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
