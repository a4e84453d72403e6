/*
 * A ListView whose XML-inflated constructors pass their attributes to
 * FocusViewUtil.extractFocusAttrs.
 */
package com.letv.pay.view.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.letv.pay.utils.FocusViewUtil;

public class ScaleListView extends ListView {

    public ScaleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtil.extractFocusAttrs(context, this, attrs);
    }

    public ScaleListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtil.extractFocusAttrs(context, this, attrs);
    }

    /**
     * The code-only constructor has no attribute set and extracts nothing.
     */
    public ScaleListView(Context context) {
        super(context);
    }

}
