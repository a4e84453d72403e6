/*
 * TextView that scales its text size and extra line spacing to the screen through ScreenScaler. It
 * applies focus attributes and an optional font name from its XML. Every setTextSize call goes
 * through the two-argument override, which scales the size before applying it, and one-argument
 * calls are applied as pixels.
 */
package com.letv.core.pxscaleview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.letv.core.StyleableAttrs;
import com.letv.core.util.FocusViewUtils;
import com.letv.core.util.TypefaceCache;

public class ScaleTextView extends TextView {

    public ScaleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }
    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }
    
    @SuppressLint("NewApi")
    private void applyAttributes(Context context, AttributeSet attrs) {
        FocusViewUtils.applyFocusAttributes(context, this, attrs);
        // getTextSize returns pixels, so the inflated size is passed back through the override and
        // scaled once.
        this.setTextSize(this.getTextSize());
        
        int sdkVersion = Build.VERSION.SDK_INT;
        // The line-spacing getters exist only from API 16, so older devices keep unscaled spacing.
        if(sdkVersion >= 16) {
            float lineSpaceExtra = this.getLineSpacingExtra();  //行间距(px)
            float multiplier = this.getLineSpacingMultiplier(); //行间距(%)
            ScreenScaler scaler = ScreenScaler.getInstance();
            // Only the extra spacing is scaled, by the short-side ratio, after truncation to int;
            // the multiplier is kept. On 1280x720, an extra of 30 becomes round(30 * 0.6667) = 20.
            this.setLineSpacing(scaler.scaleVertical((int)lineSpaceExtra), multiplier);
        }
        
        // Focus attributes and spacing were applied even for null attrs; only the font lookup
        // needs them.
        if (null != attrs) {            
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.typefaceAttrs);

            // 字体类型
            String fontName = a.getString(StyleableAttrs.typefaceAttrsFontName);
            a.recycle();
            
            // With no font name, the typeface from the style stays in place.
            if (!TextUtils.isEmpty(fontName)) {
                if (!TextUtils.isEmpty(fontName)) {
                    Typeface font = TypefaceCache.getTypeface(fontName);
                    this.setTypeface(font);
                } else {
                    this.setTypeface(null);
                }
            }
        }
    }
    
    /*
     * 字体缩放
     */
    @Override
    public void setTextSize(float size) 
    {
        // One-argument calls are taken as pixels, so the scaled result is a pixel size.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void setTextSize(int unit, float size) 
    {
        try 
        {
            // The unit is ignored when scaling. If the scaler fails, the size is applied unscaled.
            // Fractions are truncated, so 30.7 becomes 30 at 1920x1080.
            size = ScreenScaler.getInstance().scaleTextSize(size);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        super.setTextSize(unit, size);
    }
}
