/*
 * A ListView that forwards its XML attributes to FocusViewUtil.extractFocusAttrs; the constructor
 * taking only a Context does not make that call.
 */
package com.letv.core.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.letv.core.utils.FocusViewUtil;

public class ScaleListView extends ListView {

	public ScaleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		FocusViewUtil.extractFocusAttrs(context, this, attrs);
	}
	
	public ScaleListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		FocusViewUtil.extractFocusAttrs(context, this, attrs);
	}
	
	public ScaleListView(Context context) {
		super(context);
	}
}
