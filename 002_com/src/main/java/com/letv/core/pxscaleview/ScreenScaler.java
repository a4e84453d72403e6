/*
 * Singleton that compares the display with a 1920x1080 reference and converts sizes designed for
 * that reference to the current screen. The constructor reads the default display's metrics
 * through the context held by ContextHolder. It orients them so the long side is compared with
 * 1920 and the short side with 1080, and stores one ratio per side. Views call scaleHorizontal,
 * scaleVertical and scaleTextSize through getInstance.
 */
package com.letv.core.pxscaleview;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.letv.core.util.ContextHolder;

/**
 * 屏幕大小适配
 */
public final class ScreenScaler
{
    /**
     * Created on the first successful getInstance, and reused after that.
     */
    private static ScreenScaler instance;
    
    /**
     * Defaults match the reference; the constructor overwrites them.
     */
    private int longSide = 1920;
    private int shortSide = 1080;
    private boolean isLongSideStandard = true;
    private boolean isShortSideStandard = true;
    private float horizontalScale = 1;
    private float verticalScale = 1;
    

    /**
     * 单例模式
     */
    public static ScreenScaler getInstance()
    {
        if (instance == null)
        {

            // If ContextHolder has no context yet, the constructor throws and instance stays null,
            // so the next call tries again.
            Context context = ContextHolder.getContext();
            if (instance == null)
            {
                instance = new ScreenScaler(context);
            }
        }
        return instance;
    }
    
    /**
     * 尺寸适配 私有构造
     */
    private ScreenScaler(Context context)
    {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm); // 获取屏幕分辨率

        // Works in either orientation: a portrait 1080x1920 screen gives the same sides and ratios
        // as landscape 1920x1080.
        if(dm.widthPixels <= dm.heightPixels ) {
            longSide = dm.heightPixels;
            shortSide = dm.widthPixels;
        } else {
            longSide = dm.widthPixels;
            shortSide = dm.heightPixels;
        }
        isLongSideStandard = (1920 == longSide) ? true : false;
        isShortSideStandard = (1080 == shortSide) ? true : false;
        if(!isLongSideStandard) {
            // For example, 1280x720 gives 1280 / 1920 = 0.6667 for the long side and 720 / 1080 =
            // 0.6667 for the short side.
            horizontalScale = (longSide * 1.0f) / 1920;
        } else {
            horizontalScale = 1.0f;
        }
        if(!isShortSideStandard) {
            verticalScale = (shortSide * 1.0f) / 1080;
        } else {
            verticalScale = 1.0f;
        }
    }
    

   /**
    * 缩放字体,适配字体大小
    */
    public final int scaleTextSize(float size) 
    {
    	int fontSize = 0;
    	// Negative sizes map to 0. Fractional sizes are truncated before scaling.
    	if(size < 0) return 0;
    	
    	if (isLongSideStandard && isShortSideStandard) 
    	{
    	    fontSize = (int)size;
    	} 
    	else
    	{
    	    // Uses integer division. For 1280x720 both quotients are 0, and for 3840x2160 both are
    	    // 2, so the short-side ratio is used. Only a screen whose short-side quotient is
    	    // larger, such as 2200x2200 (1 vs 2), uses the long side.
    	    if (longSide / 1920 >= shortSide / 1080) 
    	    {
    	        fontSize = scaleVertical((int)size);
    	    } 
    	    else 
    	    {
    	        fontSize = scaleHorizontal((int)size);
    	    }
    	}
    	
    	return fontSize;
    }
    
    /**
     * 按长边缩放
     * 
     * @return 缩放后的尺寸
     */
    public final int scaleHorizontal(int size)
    {
        if(!isLongSideStandard) {
            // Rounds to the nearest whole pixel; for example, 100 at 0.6667 gives 67.
            return Math.round(size * horizontalScale);
        }
        return size;
    }

    
    /**
     * 按短边缩放
     * 
     * @return 缩放后的尺寸
     */
    public final int scaleVertical(int size)
    {
        if(!isShortSideStandard) {
            // For example, on 1280x720, 30 becomes round(30 * 0.6667) = 20.
            return Math.round(size * verticalScale);
        }
        return size;
    }

}
