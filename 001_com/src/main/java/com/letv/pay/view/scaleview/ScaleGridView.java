/*
 * GridView that reads focus attributes from XML and scales itself through
 * ScaleCalculator.scaleViewGroup after inflation. Failures are printed and the inflated sizes are
 * kept.
 */
package com.letv.pay.view.scaleview;

import com.le.lepay.libs.ui.dp.ScaleCalculator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.letv.pay.utils.FocusViewUtil;

public class ScaleGridView extends GridView {
    public ScaleGridView(Context context) {
        super(context);
    }

    public ScaleGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtil.extractFocusAttrs(context, this, attrs);
    }

    public ScaleGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtil.extractFocusAttrs(context, this, attrs);
    }

    /**
     * Scaling happens only on XML inflation; a view made with the context-only constructor keeps
     * its unscaled sizes.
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
