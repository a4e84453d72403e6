package com.letv.leso.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * The plugin's corner ribbon text, with the search board's size rule: a label too long for the
 * ribbon's width is set smaller until it fits.
 */
public class RotateTextView extends com.letv.search.plugin.ux.view.RotateTextView {

    private final float defaultTextSize;

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultTextSize = getTextSize();
    }

    public void setTextSizeByString(String text) {
        // The size is reset first, so a label shrunk for an earlier text does not stay small.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        // Before layout the width is 0, so the layout width is used. A non-positive value leaves
        // the default size.
        int width = getWidth() > 0 ? getWidth() : getLayoutParams() != null ? getLayoutParams().width : 0;
        float textWidth = text == null ? 0 : getPaint().measureText(text);
        if (width > 0 && textWidth > width) {
            // The size is scaled by width over text width: 30px text measuring 300 in a 200-wide
            // ribbon becomes 20px.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize * width / textWidth);
        }
    }
}
