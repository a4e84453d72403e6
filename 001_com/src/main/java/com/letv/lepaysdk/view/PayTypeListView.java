package com.letv.lepaysdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The cashier's list of pay types (the header pane of its main page).
 */
public class PayTypeListView extends ListView {

    /**
     * Adds nothing to ListView; the three constructors let layouts inflate it by class name.
     */
    public PayTypeListView(Context context) {
        super(context);
    }

    public PayTypeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PayTypeListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
