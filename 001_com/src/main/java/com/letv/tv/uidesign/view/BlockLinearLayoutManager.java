package com.letv.tv.uidesign.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Layout manager of the page's block list: blocks stacked top to bottom.
 */
public class BlockLinearLayoutManager extends LinearLayoutManager {

    public BlockLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
