package com.letv.lepaysdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of a user's saved cards on the US cashier.
 */
public class MyListView extends ListView {

    /**
     * Adds nothing to ListView; the three constructors let layouts inflate it by class name.
     */
    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
