/*
 * A HorizontalScrollView that forwards its XML attributes to FocusViewUtil.extractFocusAttrs from
 * the two constructors that receive them; one built with only a Context skips that call.
 */
package com.letv.core.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.letv.core.utils.FocusViewUtil;

public class ScaleHorizontalScrollView extends HorizontalScrollView {

	public ScaleHorizontalScrollView(Context context) {
		super(context);
	}

	public ScaleHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		FocusViewUtil.extractFocusAttrs(context, this, attrs);
	}

	public ScaleHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		FocusViewUtil.extractFocusAttrs(context, this, attrs);
	}

}
