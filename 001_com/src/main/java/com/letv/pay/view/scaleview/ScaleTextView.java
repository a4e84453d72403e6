/*
 * A TextView that routes every text size through ScaleCalculator.scaleTextSize and, for API 16 and
 * up, scales its extra line spacing at construction. It can also apply a typeface named by the
 * letvFontName attribute through FontUtils. On focus changes it can switch to left gravity when
 * the text is wider than the view.
 */
package com.letv.pay.view.scaleview;

import com.le.lepay.libs.ui.dp.ScaleCalculator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.letv.pay.R;
import com.letv.pay.utils.FocusViewUtil;
import com.letv.pay.utils.FontUtils;

public class ScaleTextView extends TextView {

    public ScaleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ScaleTextView(Context context) {
        super(context);
        init(context, null);
    }

    @SuppressLint("NewApi")
    private void init(Context context, AttributeSet attrs) {
        FocusViewUtil.extractFocusAttrs(context, this, attrs);
        // getTextSize returns pixels, and the overridden setTextSize(float) treats its value as
        // pixels and scales it, so the XML size is scaled once here; any later call also scales,
        // so passing an already scaled size scales it twice.
        setTextSize(getTextSize());

        // getLineSpacingExtra exists only from Jelly Bean; the int cast drops the fraction before
        // scaling, so 4.7 px is scaled as 4.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            float lineSpacingExtra = getLineSpacingExtra();
            lineSpacingExtra = ScaleCalculator.getInstance().scaleHeight((int) lineSpacingExtra);
            setLineSpacing(lineSpacingExtra, getLineSpacingMultiplier());
        }

        if (attrs != null) {
            // The array is recycled before the font is applied; only the string is needed
            // afterwards.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.letvFont);
            String fontName = a.getString(R.styleable.letvFont_letvFontName);
            a.recycle();
            if (!TextUtils.isEmpty(fontName)) {
                setFont(fontName);
            }
        }
    }

    public void setFont(String fontName) {
        // An empty or null name resets to a null typeface, the platform default, instead of
        // looking up a font.
        if (!TextUtils.isEmpty(fontName)) {
            setTypeface(FontUtils.getFont(fontName));
        } else {
            setTypeface(null);
        }
    }

    @Override
    public void setTextSize(float size) {
        // Unlike TextView, a bare size here is taken as pixels rather than sp.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        try {
            // If scaling throws, the unscaled size is still applied below.
            size = ScaleCalculator.getInstance().scaleTextSize(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.setTextSize(unit, size);
    }

    public void setGravityOnFocusChange(boolean hasFocus) {
        // Gaining focus switches to left gravity only when the text overflows; otherwise the
        // gravity is left as it was. Losing focus always centers.
        if (hasFocus) {
            if (isOverSize()) {
                this.setGravity(Gravity.LEFT);
            }
        } else {
            this.setGravity(Gravity.CENTER);
        }
    }

    public boolean isOverSize() {
        // Compares the text's single-line desired width with the measured width; before the first
        // measure that width is 0, so any non-empty text counts as oversize.
        float width = Layout.getDesiredWidth(getText(), getPaint());
        return width > getMeasuredWidth();
    }
}
