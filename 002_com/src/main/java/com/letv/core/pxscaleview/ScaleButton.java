/*
 * Button that scales its text size to the screen through ScreenScaler. It also reads focus
 * attributes and an optional font name from its XML attributes. Every setTextSize call goes
 * through the two-argument override, which scales the size before applying it, and one-argument
 * calls are applied as pixels.
 */
package com.letv.core.pxscaleview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import com.letv.core.StyleableAttrs;
import com.letv.core.util.FocusViewUtils;
import com.letv.core.util.TypefaceCache;

public class ScaleButton extends Button
{
    
    public ScaleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // getTextSize returns pixels, so the inflated size is passed back through the override and
        // scaled once.
        this.setTextSize(this.getTextSize());
        applyAttributes(context, attrs);
    }
    public ScaleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTextSize(this.getTextSize());
        applyAttributes(context, attrs);
    }
    
    private void applyAttributes(Context context, AttributeSet attrs) {
        // Null attrs skip both focus and font setup.
        if (null != attrs) {
            FocusViewUtils.applyFocusAttributes(context, this, attrs);
            
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.typefaceAttrs);

            // 字体类型
            String fontName = a.getString(StyleableAttrs.typefaceAttrsFontName);
            // Recycled right after reading, since only the font name is needed.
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
    

	@Override
	public void setTextSize(float size) 
	{
		// One-argument calls are taken as pixels, so the scaled result is a pixel size.
		this.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	@Override
	public void setTextSize(int unit, float size) 
	{
		try {
			// The unit is ignored when scaling. If the scaler fails, the size is applied unscaled.
			// On a 1920x1080 screen, 30.7 is truncated to 30.
			size = ScreenScaler.getInstance().scaleTextSize(size);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.setTextSize(unit, size);
	}
}
