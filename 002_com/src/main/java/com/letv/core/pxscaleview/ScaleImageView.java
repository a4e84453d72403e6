/*
 * ImageView whose only addition is applying focus attributes from its XML through FocusViewUtils.
 * Unlike the layout classes, it does not create the ScreenScaler.
 */
package com.letv.core.pxscaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.letv.core.util.FocusViewUtils;

public class ScaleImageView extends ImageView 
{
    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtils.applyFocusAttributes(context, this, attrs);
    }
    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusAttributes(context, this, attrs);
    }
}
