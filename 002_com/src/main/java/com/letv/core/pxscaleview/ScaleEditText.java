/*
 * EditText that applies focus attributes from its XML and scales every text size to the screen
 * through ScreenScaler.
 */
package com.letv.core.pxscaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import com.letv.core.util.FocusViewUtils;

public class ScaleEditText extends EditText
{
    
    public ScaleEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtils.applyFocusAttributes(context, this, attrs);
        // The inflated pixel size is fed back through the override so it is scaled once at
        // construction.
        this.setTextSize(this.getTextSize());
    }
    public ScaleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtils.applyFocusAttributes(context, this, attrs);
        this.setTextSize(this.getTextSize());
    }
    

	@Override
	public void setTextSize(float size) 
	{
		this.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	@Override
	public void setTextSize(int unit, float size) 
	{
		try 
		{
			// The size is scaled whatever the unit is. If ScreenScaler cannot be created, the size
			// is applied unscaled.
			size = ScreenScaler.getInstance().scaleTextSize(size);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		super.setTextSize(unit, size);
	}
}
