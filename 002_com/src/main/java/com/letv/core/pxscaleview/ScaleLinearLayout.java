/*
 * LinearLayout that applies focus attributes from its XML and creates the ScreenScaler singleton
 * once inflation finishes.
 */
package com.letv.core.pxscaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.letv.core.util.FocusViewUtils;

public class ScaleLinearLayout extends LinearLayout {
    
    public ScaleLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtils.applyFocusAttributes(context, this, attrs);
    }
    public ScaleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusAttributes(context, this, attrs);
    }
    
    @Override
    protected void onFinishInflate() 
    {
        super.onFinishInflate();
        try 
        {
            // Called only to build the scaler from the display metrics. A failure is printed, and
            // a later getInstance retries.
            ScreenScaler.getInstance();
        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }
}
