/*
 * FrameLayout that applies focus attributes from its XML and makes sure the ScreenScaler singleton
 * exists once inflation finishes.
 */
package com.letv.core.pxscaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.letv.core.util.FocusViewUtils;

public class ScaleFrameLayout extends FrameLayout {
    
    public ScaleFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtils.applyFocusAttributes(context, this, attrs);
    }
    public ScaleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusAttributes(context, this, attrs);
    }
    
    @Override
    protected void onFinishInflate() 
    {
        super.onFinishInflate();
        try 
        {
            // Called only for its side effect of creating the scaler from the display metrics, so
            // later scaling calls find it ready. A failure is printed, and the next getInstance
            // tries again.
            ScreenScaler.getInstance();
        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }
}
