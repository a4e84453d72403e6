/*
 * Image view that applies XML focus attributes when built from a layout; it adds no drawing or
 * sizing behaviour.
 */
package com.letv.core.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.letv.core.util.FocusViewUtils;

public class ScaleImageView extends ImageView {

	public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		FocusViewUtils.applyFocusAttributes(context, this, attrs);
		
	}

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		FocusViewUtils.applyFocusAttributes(context, this, attrs);
	}

	public ScaleImageView(Context context) {
		// Built from code, so focus attributes are not applied.
		super(context);
	}

}
