/*
 * Linear layout that applies XML focus attributes, turns on bitmap filtering for its own drawing,
 * and creates the ScreenAdapter singleton after inflation.
 */
package com.letv.core.scaleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.letv.core.util.FocusViewUtils;

public class ScaleLinearLayout extends LinearLayout {

	/**
	 * Adds FILTER_BITMAP_FLAG to every paint drawn through the canvas, which smooths scaled
	 * bitmaps; it clears no flags.
	 */
	private DrawFilter mDrawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);  
	
	public ScaleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		FocusViewUtils.applyFocusAttributes(context, this, attrs);
	}
	
	public ScaleLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		FocusViewUtils.applyFocusAttributes(context, this, attrs);
	}
	
	public ScaleLinearLayout(Context context) {
		super(context);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// 为Canvas开启位图过滤
		canvas.setDrawFilter(mDrawFilter);
		// Runs only when the layout draws itself, for example when it has a background, because a
		// ViewGroup otherwise skips onDraw.
		super.onDraw(canvas);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// 适配当前屏幕和设计稿的分辨率的关系。设计稿基于1920*1080的分辨率
		try {
			// A failure is printed and inflation goes on.
			ScreenAdapter.getInstance();
		} catch (Exception e) { 
			e.printStackTrace();
		}
	}

}
