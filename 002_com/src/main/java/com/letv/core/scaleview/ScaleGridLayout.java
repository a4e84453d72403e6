/*
 * Grid layout that applies XML focus attributes and makes sure the ScreenAdapter singleton exists
 * once inflation finishes.
 */
package com.letv.core.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

import com.letv.core.util.FocusViewUtils;

public class ScaleGridLayout extends GridLayout {

	public ScaleGridLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		FocusViewUtils.applyFocusAttributes(context, this, attrs);
	}
	
	public ScaleGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		FocusViewUtils.applyFocusAttributes(context, this, attrs);
	}
	
	public ScaleGridLayout(Context context) {
		// There are no attributes, so focus attributes are not applied.
		super(context);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// 适配当前屏幕和设计稿的分辨率的关系。设计稿基于1920*1080的分辨率
		try {
			// Any failure here is dropped without a trace.
			ScreenAdapter.getInstance();
		} catch (Exception e) { }
	}
	
}
