/*
 * A LinearLayout that scales itself through ScaleCalculator once it has been inflated from XML,
 * and that draws with bitmap filtering on. Constructors that receive an AttributeSet also pass it
 * to FocusViewUtil.extractFocusAttrs.
 */
package com.letv.pay.view.scaleview;

import com.le.lepay.libs.ui.dp.ScaleCalculator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.letv.pay.utils.FocusViewUtil;

public class ScaleLinearLayout extends LinearLayout {
    /**
     * Clears no paint flags and adds FILTER_BITMAP_FLAG so scaled bitmaps are drawn smoothed; one
     * instance is reused on every draw.
     */
    private DrawFilter mDrawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);

    public ScaleLinearLayout(Context context) {
        super(context);
    }

    public ScaleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtil.extractFocusAttrs(context, this, attrs);
    }

    public ScaleLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtil.extractFocusAttrs(context, this, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after super.onFinishInflate, when the XML children are attached; any exception is
        // only printed, so the layout stays unscaled instead of failing inflation.
        try {
            ScaleCalculator.getInstance().scaleViewGroup(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The filter is set before super draws so that drawing uses it.
        canvas.setDrawFilter(mDrawFilter);
        super.onDraw(canvas);
    }
}
