/*
 * List view that applies XML focus attributes in both of its constructors and otherwise behaves as
 * a plain list.
 */
package com.letv.core.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.letv.core.util.FocusViewUtils;

public class ScaleListView extends ListView {
	
	public ScaleListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		FocusViewUtils.applyFocusAttributes(context, this, attrs);
	}

	public ScaleListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		FocusViewUtils.applyFocusAttributes(context, this, attrs);
	}

}
