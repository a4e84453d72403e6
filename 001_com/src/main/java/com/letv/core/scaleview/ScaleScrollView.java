/*
 * A ScrollView that forwards its XML attributes to FocusViewUtil.extractFocusAttrs from the two
 * constructors that receive them; the Context-only constructor skips that call.
 */
package com.letv.core.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.letv.core.utils.FocusViewUtil;

public class ScaleScrollView extends ScrollView {

	public ScaleScrollView(Context context) {
		super(context);
	}

	public ScaleScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		FocusViewUtil.extractFocusAttrs(context, this, attrs);
	}

	public ScaleScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		FocusViewUtil.extractFocusAttrs(context, this, attrs);
	}

}
