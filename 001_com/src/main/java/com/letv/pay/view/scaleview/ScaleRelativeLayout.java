/*
 * A RelativeLayout that, after XML inflation, asks ScaleCalculator to scale it as a view group,
 * and that installs a bitmap-filtering draw filter before drawing. Constructors given an
 * AttributeSet also forward it to FocusViewUtil.extractFocusAttrs.
 */
package com.letv.pay.view.scaleview;

import com.le.lepay.libs.ui.dp.ScaleCalculator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.letv.pay.utils.FocusViewUtil;

public class ScaleRelativeLayout extends RelativeLayout {
    /**
     * Adds only FILTER_BITMAP_FLAG; kept as a field so each draw reuses it rather than allocating.
     */
    private DrawFilter mDrawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);

    public ScaleRelativeLayout(Context context) {
        super(context);
    }

    public ScaleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtil.extractFocusAttrs(context, this, attrs);
    }

    public ScaleRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtil.extractFocusAttrs(context, this, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Must precede super.onDraw, or the first draw would use the canvas's previous filter.
        canvas.setDrawFilter(mDrawFilter);
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A scaling failure is printed and swallowed, leaving sizes as inflated.
        try {
            ScaleCalculator.getInstance().scaleViewGroup(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
