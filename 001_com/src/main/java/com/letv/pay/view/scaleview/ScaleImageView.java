/*
 * An ImageView whose XML-inflated constructors hand their attribute set to
 * FocusViewUtil.extractFocusAttrs, so attributes declared in layout XML are applied.
 */
package com.letv.pay.view.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.letv.pay.utils.FocusViewUtil;

public class ScaleImageView extends ImageView {

    /**
     * Built from code with no attribute set, so no attributes are extracted.
     */
    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtil.extractFocusAttrs(context, this, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtil.extractFocusAttrs(context, this, attrs);
    }
}
