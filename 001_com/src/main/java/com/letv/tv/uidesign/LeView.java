/*
 * A plain View subclass that adds no behaviour; its three constructors forward their arguments
 * unchanged to View.
 */
package com.letv.tv.uidesign;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LeView extends View {

    public LeView(Context context) {
        super(context);
    }

    public LeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
