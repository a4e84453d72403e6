package com.letv.core.fresco;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The app's poster image view: a Fresco drawee that {@link FrescoUtils} loads.
 */
public class LeFrescoImageView extends SimpleDraweeView {

    public LeFrescoImageView(Context context) {
        super(context);
    }

    /**
     * Used when inflated from XML, which is where the drawee's own attributes are read. Fresco
     * must already be set up.
     */
    public LeFrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeFrescoImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
