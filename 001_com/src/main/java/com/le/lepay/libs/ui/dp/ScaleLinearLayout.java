package com.le.lepay.libs.ui.dp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.le.lepay.libs.ui.FocusViewUtil;

/**
 * A LinearLayout whose children, laid out for a 1080p screen, are scaled to the current screen once
 * inflated.
 */
public class ScaleLinearLayout extends LinearLayout {

    public ScaleLinearLayout(Context context) {
        super(context);
    }

    public ScaleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the focus type given in XML.
        FocusViewUtil.extractFocusAttrs(context, this, attrs);
    }

    public ScaleLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtil.extractFocusAttrs(context, this, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // All XML children have been added by now, so all of them are scaled.
        super.onFinishInflate();
        // If scaling fails, the layout keeps its unscaled 1080p sizes and inflation still
        // succeeds.
        try {
            ScaleCalculator.getInstance().scaleViewGroup(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
