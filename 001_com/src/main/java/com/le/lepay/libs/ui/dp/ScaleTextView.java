package com.le.lepay.libs.ui.dp;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.le.lepay.libs.ui.FocusViewUtil;

/**
 * A TextView whose text size, given for a 1080p screen, is scaled to the current screen.
 */
public class ScaleTextView extends TextView {

    public ScaleTextView(Context context) {
        super(context);
        init(context, null);
    }

    public ScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ScaleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        FocusViewUtil.extractFocusAttrs(context, this, attrs);
        // getTextSize gives pixels. Setting the size again scales the XML size once.
        setTextSize(getTextSize());
    }

    /**
     * A size without a unit counts as pixels.
     */
    @Override
    public void setTextSize(float size) {
        // TextView itself treats a size without a unit as sp.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        try {
            // Every call scales, so pass 1080p sizes. A size that is already scaled gets scaled
            // twice.
            size = ScaleCalculator.getInstance().scaleTextSize(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.setTextSize(unit, size);
    }
}
