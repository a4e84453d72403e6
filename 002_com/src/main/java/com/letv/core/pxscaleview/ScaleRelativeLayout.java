/*
 * RelativeLayout that applies focus attributes from its XML and draws with bitmap filtering. It
 * also creates the ScreenScaler singleton once inflation finishes.
 */
package com.letv.core.pxscaleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.letv.core.util.FocusViewUtils;

public class ScaleRelativeLayout extends RelativeLayout {
    
    public ScaleRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtils.applyFocusAttributes(context, this, attrs);
    }
    public ScaleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusAttributes(context, this, attrs);
    }
    
    /**
     * 每次绘制前在onDraw中设置位图过滤的filter
     */
    @Override
    protected void onDraw(Canvas canvas) 
    {
        // Clears no paint flags and adds FILTER_BITMAP_FLAG, so bitmaps drawn scaled on this
        // canvas are smoothed. A ViewGroup only reaches onDraw when it has something of its own to
        // draw, such as a background.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG));
        super.onDraw(canvas);
    }
    
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        try 
        {
            // Called only to build the scaler. A failure is printed, and a later getInstance
            // retries.
            ScreenScaler.getInstance();
        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }

}
