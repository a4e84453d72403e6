package com.le.lepay.libs.ui.dp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.le.lepay.libs.ui.FocusViewUtil;

/**
 * An ImageView that takes its focus type from XML; its size is scaled by its scaled parent.
 */
public class ScaleImageView extends ImageView {

    /**
     * A view built in code has no XML attributes, so no focus type is read.
     */
    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the focus type given in XML.
        FocusViewUtil.extractFocusAttrs(context, this, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtil.extractFocusAttrs(context, this, attrs);
    }
}
