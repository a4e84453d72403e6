/*
 * Button whose every setTextSize call is passed through ScaleCalculator.scaleTextSize, with plain
 * sizes treated as pixels. Each constructor re-applies the current size so the inherited size gets
 * scaled. When inflated with attributes, it also reads focus attributes and an optional
 * letvFontName typeface.
 */
package com.letv.pay.view.scaleview;

import com.le.lepay.libs.ui.dp.ScaleCalculator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

import com.letv.pay.R;
import com.letv.pay.utils.FocusViewUtil;
import com.letv.pay.utils.FontUtils;

public class ScaleButton extends Button {
    public ScaleButton(Context context) {
        super(context);
        // getTextSize returns pixels, and the px overload below scales them; each call scales its
        // argument, so callers should pass unscaled sizes.
        setTextSize(getTextSize());
        init(context, null);
    }

    public ScaleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(getTextSize());
        init(context, attrs);
    }

    public ScaleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextSize(getTextSize());
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            FocusViewUtil.extractFocusAttrs(context, this, attrs);
            // The font name comes from the letvFont styleable, and the TypedArray is recycled
            // before the font is applied.
            TypedArray a = context.obtainStyledAttributes(attrs, (R.styleable.letvFont));
            String name = a.getString(R.styleable.letvFont_letvFontName);
            a.recycle();
            if (!TextUtils.isEmpty(name))
                setFont(name);
        }
    }

    public void setFont(String fontName) {
        if (!TextUtils.isEmpty(fontName)) {
            setTypeface(FontUtils.getFont(fontName));
        } else {
            // An empty name resets the typeface to the default by passing null.
            setTypeface(null);
        }
    }

    public void setTextSize(float size) {
        // Plain sizes are read as pixels here, not as the scaled sp units used by TextView.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setTextSize(int unit, float size) {
        try {
            // If scaling throws, the trace is printed and the unscaled size is applied.
            size = ScaleCalculator.getInstance().scaleTextSize(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.setTextSize(unit, size);
    }
}
