/*
 * ScrollView that applies focus attributes from its XML and creates the ScreenScaler singleton
 * once inflation finishes.
 */
package com.letv.core.pxscaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.letv.core.util.FocusViewUtils;

public class ScaleScrollView extends ScrollView
{
    
    public ScaleScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtils.applyFocusAttributes(context, this, attrs);
    }
    public ScaleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusAttributes(context, this, attrs);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        try 
        {
            // Called only for its side effect of building the scaler. A failure is printed, and a
            // later getInstance retries.
            ScreenScaler.getInstance();
        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }
}
