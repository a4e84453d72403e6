package com.letv.tv.uidesign.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

/**
 * Horizontal row list.
 */
public class XRecyclerView extends BaseRecyclerView {

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, LinearLayoutManager.HORIZONTAL);
    }
}
