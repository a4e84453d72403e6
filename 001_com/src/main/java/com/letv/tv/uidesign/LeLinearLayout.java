/*
 * A LinearLayout subclass that adds no behaviour; each of its three constructors passes its
 * arguments unchanged to the matching LinearLayout constructor.
 */
package com.letv.tv.uidesign;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class LeLinearLayout extends LinearLayout {

    public LeLinearLayout(Context context) {
        super(context);
    }

    public LeLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LeLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
