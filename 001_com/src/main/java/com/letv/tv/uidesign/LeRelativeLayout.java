/*
 * A RelativeLayout subclass with no behaviour of its own, only constructors.
 */
package com.letv.tv.uidesign;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class LeRelativeLayout extends RelativeLayout {

    public LeRelativeLayout(Context context) {
        // Delegates with null attributes, so instances created in code take the same path as
        // inflated ones.
        this(context, null);
    }

    public LeRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
