/*
 * GridLayout that applies focus attributes from its XML and creates the ScreenScaler singleton
 * once inflation finishes.
 */
package com.letv.core.pxscaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

import com.letv.core.util.FocusViewUtils;

public class ScaleGridLayout extends GridLayout {

    public ScaleGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtils.applyFocusAttributes(context, this, attrs);
    }

    public ScaleGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusAttributes(context, this, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        try {
            // Called only to create the scaler. Any failure is swallowed without logging, and a
            // later getInstance retries.
            ScreenScaler.getInstance();
        } catch (Exception e) {

        }
    }
}
