/*
 * Edit text that applies XML focus attributes and sends every text size through
 * ScreenAdapter.scale in pixels.
 */
package com.letv.core.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import com.letv.core.util.FocusViewUtils;

public class ScaleEditText extends EditText {
	
	public ScaleEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		FocusViewUtils.applyFocusAttributes(context, this, attrs);
		// Re-applies the inflated pixel size so it passes once through the scaling override.
		setTextSize(getTextSize());
	}

	public ScaleEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		FocusViewUtils.applyFocusAttributes(context, this, attrs);
		setTextSize(getTextSize());
	}
	
	@Override
	public void setTextSize(float size) {
		// A size without a unit is treated as pixels, not scaled sp.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
	
	@Override
	public void setTextSize(int unit, float size) {
		try {
			ScreenAdapter.getInstance();
			size = ScreenAdapter.scale(size);
		} catch (Exception e) { 
			e.printStackTrace();
		}
		super.setTextSize(unit, size);
	}
	
}
