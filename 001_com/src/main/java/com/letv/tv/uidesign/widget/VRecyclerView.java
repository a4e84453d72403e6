package com.letv.tv.uidesign.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

/**
 * Vertical row list.
 */
public class VRecyclerView extends BaseRecyclerView {

    public VRecyclerView(Context context) {
        this(context, null);
    }

    public VRecyclerView(Context context, AttributeSet attrs) {
        // The orientation is fixed here, and BaseRecyclerView keeps it for its layout managers and
        // scroll maths.
        super(context, attrs, LinearLayoutManager.VERTICAL);
    }
}
