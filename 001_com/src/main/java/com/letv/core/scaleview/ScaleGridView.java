/*
 * A GridView that forwards its XML attributes to FocusViewUtil.extractFocusAttrs from the two
 * constructors that receive them; a GridView built from a Context alone skips that call.
 */
package com.letv.core.scaleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.letv.core.utils.FocusViewUtil;

@SuppressLint("AppCompatCustomView")
public class ScaleGridView extends GridView {

	public ScaleGridView(Context context) {
		super(context);
	}

	public ScaleGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		FocusViewUtil.extractFocusAttrs(context, this, attrs);
	}

	public ScaleGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		FocusViewUtil.extractFocusAttrs(context, this, attrs);
	}
}
