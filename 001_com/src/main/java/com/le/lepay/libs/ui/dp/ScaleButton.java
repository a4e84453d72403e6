package com.le.lepay.libs.ui.dp;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A ScaleTextView with the platform button style.
 */
public class ScaleButton extends ScaleTextView {

    public ScaleButton(Context context) {
        this(context, null);
    }

    public ScaleButton(Context context, AttributeSet attrs) {
        // The platform button style is the default style attribute, as for a Button.
        super(context, attrs, android.R.attr.buttonStyle);
    }

    public ScaleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
