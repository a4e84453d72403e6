/*
 * A horizontal list that moves the selection one item left or right per D-pad press, scrolling to
 * and focusing the neighbour through dealScrollToPos. It consumes every arrow press, including up
 * and down, which never scroll.
 */
package com.letv.tv.uidesign.rv.linear;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class HorizontalRecyclerView extends BaseLinearRecyclerView {
    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public boolean doKeyEventLeft(View focusView, int focusPos) {
        // At the first item the press is still consumed and nothing moves.
        if (focusPos - 1 >= 0) {
            dealScrollToPos(focusPos - 1, true);
        }
        // 截断当前事件
        return true;
    }

    @Override
    public boolean doKeyEventUp(View focusView, int focusPos) {
        // 截断当前事件
        return true;
    }

    @Override
    public boolean doKeyEventDown(View focusView, int focusPos) {
        // 截断当前事件
        return true;
    }

    @Override
    public boolean doKeyEventRight(View focusView, int focusPos) {
        // get max position count in current llm
        if (focusPos + 1 < getAdapter().getItemCount()) {
            dealScrollToPos(focusPos + 1, true);
        }
        // 截断当前事件
        return true;
    }
}
