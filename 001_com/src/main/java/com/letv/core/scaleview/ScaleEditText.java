/*
 * An EditText that hands its XML attributes to FocusViewUtil.extractFocusAttrs. The constructor
 * that takes only a Context skips that call, so such instances get no focus attributes from this
 * class.
 */
package com.letv.core.scaleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.letv.core.utils.FocusViewUtil;

@SuppressLint("AppCompatCustomView")
public class ScaleEditText extends EditText {

	public ScaleEditText(Context context) {
		super(context);
	}

	public ScaleEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		FocusViewUtil.extractFocusAttrs(context, this, attrs);
	}

	public ScaleEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		FocusViewUtil.extractFocusAttrs(context, this, attrs);
	}

}
