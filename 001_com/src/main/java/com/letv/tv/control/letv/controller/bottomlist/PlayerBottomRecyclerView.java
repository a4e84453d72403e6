/*
 * Horizontal list that moves its selection one item per left or right key through dealScrollToPos,
 * with animation, and stops at the ends. It returns false for up and down, leaving those keys
 * unhandled here.
 */
package com.letv.tv.control.letv.controller.bottomlist;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.letv.tv.uidesign.rv.linear.BaseLinearRecyclerView;

public class PlayerBottomRecyclerView extends BaseLinearRecyclerView {

    public PlayerBottomRecyclerView(Context context) {
        super(context);
    }

    public PlayerBottomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerBottomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean doKeyEventLeft(View focusView, int focusIndex) {
        // At index 0 the target is -1, so no move is made.
        int dstIndex = focusIndex - 1;
        if (dstIndex >= 0) {
            dealScrollToPos(dstIndex, true);
        }
        // True is returned even when no move happens, so left and right always count as handled by
        // this list.
        return true;
    }

    @Override
    public boolean doKeyEventRight(View focusView, int focusIndex) {
        int dstIndex = focusIndex + 1;
        // Reads the adapter's count on every key, so an adapter must be set before keys arrive.
        if (dstIndex < getAdapter().getItemCount()) {
            dealScrollToPos(dstIndex, true);
        }
        return true;
    }

    @Override
    public boolean doKeyEventUp(View focusView, int focusIndex) {
        return false;
    }

    @Override
    public boolean doKeyEventDown(View focusView, int focusIndex) {
        return false;
    }
}
