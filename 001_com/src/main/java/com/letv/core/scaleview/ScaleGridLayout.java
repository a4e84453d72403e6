/*
 * A GridLayout that passes its XML attributes to FocusViewUtil.extractFocusAttrs in the two
 * constructors that receive them, with the NewApi lint check suppressed for the class.
 */
package com.letv.core.scaleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

import com.letv.core.utils.FocusViewUtil;

@SuppressLint("NewApi")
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

}
