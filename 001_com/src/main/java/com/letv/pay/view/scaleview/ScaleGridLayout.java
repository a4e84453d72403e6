/*
 * GridLayout that reads focus attributes from XML and scales itself through
 * ScaleCalculator.scaleViewGroup once inflation is finished. A scaling failure is swallowed
 * silently, with no log.
 */
package com.letv.pay.view.scaleview;

import com.le.lepay.libs.ui.dp.ScaleCalculator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

import com.letv.pay.utils.FocusViewUtil;

public class ScaleGridLayout extends GridLayout {
    public ScaleGridLayout(Context context) {
        super(context);
    }

    public ScaleGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtil.extractFocusAttrs(context, this, attrs);
    }

    public ScaleGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtil.extractFocusAttrs(context, this, attrs);
    }

    /**
     * This is called only after XML inflation with children in place; instances built in code are
     * not scaled.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            ScaleCalculator.getInstance().scaleViewGroup(this);
        } catch (Exception e) {
            // 缩放失败时保持原尺寸
        }
    }
}
