/*
 * A View that forwards its XML attributes to FocusViewUtil.extractFocusAttrs from the two
 * constructors that receive them; the Context-only constructor does not make that call.
 */
package com.letv.core.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.letv.core.utils.FocusViewUtil;

public class ScaleView extends View {

	public ScaleView(Context context) {
		super(context);
	}

	public ScaleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		FocusViewUtil.extractFocusAttrs(context, this, attrs);
	}

	public ScaleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		FocusViewUtil.extractFocusAttrs(context, this, attrs);
	}

}
