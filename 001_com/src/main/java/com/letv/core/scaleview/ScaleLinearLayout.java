/*
 * A LinearLayout that passes XML attributes to FocusViewUtil and turns on bitmap filtering for the
 * canvas in onDraw before the normal drawing runs. The Context-only constructor skips the focus
 * call.
 */
package com.letv.core.scaleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.letv.core.utils.FocusViewUtil;

public class ScaleLinearLayout extends LinearLayout {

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
	//fix linearlayout边缘锯齿问题
	private final DrawFilter mDrawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);

	@Override
	protected void onDraw(Canvas canvas) {
		// Sets FILTER_BITMAP_FLAG and clears no flags for paints drawn through this canvas, so
		// scaled bitmaps are filtered; it must come before super.onDraw to affect that drawing.
		canvas.setDrawFilter(mDrawFilter);
		super.onDraw(canvas);
	}
}
