/*
 * EditText whose text size always goes through ScaleCalculator.scaleTextSize, with plain sizes
 * treated as pixels. The constructors that take attributes also read focus attributes. Each
 * constructor re-applies getTextSize() so the size from the theme or XML is scaled once.
 */
package com.letv.pay.view.scaleview;

import com.le.lepay.libs.ui.dp.ScaleCalculator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import com.letv.pay.utils.FocusViewUtil;

public class ScaleEditText extends EditText {

    public ScaleEditText(Context context) {
        super(context);
        // With no AttributeSet there are no focus attributes to read, so only the size is scaled.
        setTextSize(getTextSize());
    }

    public ScaleEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FocusViewUtil.extractFocusAttrs(context, this, attrs);
        setTextSize(getTextSize());
    }

    public ScaleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        FocusViewUtil.extractFocusAttrs(context, this, attrs);
        setTextSize(getTextSize());
    }

    public void setTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTextSize(int unit, float size) {
        try {
            // On a scaling failure the trace is printed and the unscaled size is used.
            size = ScaleCalculator.getInstance().scaleTextSize(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.setTextSize(unit, size);
    }
}
