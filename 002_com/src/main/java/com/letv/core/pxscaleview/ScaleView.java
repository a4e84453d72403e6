/*
 * Plain View that applies focus attributes from its XML and creates the ScreenScaler singleton
 * once inflation finishes.
 */
package com.letv.core.pxscaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.letv.core.util.FocusViewUtils;

public class ScaleView extends View {
    public ScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtils.applyFocusAttributes(context, this, attrs);
    }
    public ScaleView(Context context, AttributeSet attrs) {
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
