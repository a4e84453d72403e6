/*
 * A RelativeLayout that passes XML attributes to FocusViewUtil and turns on bitmap filtering for
 * the canvas in onDraw before the normal drawing runs. The Context-only constructor skips the
 * focus call.
 */
package com.letv.core.scaleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.letv.core.utils.FocusViewUtil;

public class ScaleRelativeLayout extends RelativeLayout {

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
	//fix relativelayout边缘锯齿问题
	private final DrawFilter mDrawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);

	@Override
	protected void onDraw(Canvas canvas) {
		// Sets FILTER_BITMAP_FLAG and clears no flags, so scaled bitmaps drawn below are filtered;
		// it only affects drawing that follows it, so it stays ahead of super.onDraw.
		canvas.setDrawFilter(mDrawFilter);
		super.onDraw(canvas);
	}
}
