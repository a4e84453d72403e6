/*
 * A horizontal layout manager that centres the target. Example: with a list 1920 px wide and an
 * item 400 px wide whose left edge is at 1500, the offset is 760 and the list scrolls right by
 * 740.
 */
package com.letv.tv.uidesign.rv.linear;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalLayoutManager extends BaseLinearLayoutManager {
    public HorizontalLayoutManager(Context context) {
        super(context);
        this.setOrientation(HORIZONTAL);
    }

    @Override
    public void doScroll(RecyclerView recyclerView, View targetView) {

        int parentWidth = recyclerView.getWidth();
        int scrollOffset = (parentWidth - targetView.getWidth()) / 2;
        recyclerView.scrollBy(targetView.getLeft() - scrollOffset, 0);
    }

}
