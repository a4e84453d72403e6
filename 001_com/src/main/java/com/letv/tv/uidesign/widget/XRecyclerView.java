package com.letv.tv.uidesign.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;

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

    /**
     * Asked first where the focus goes from a card of the row; null leaves it to the usual search.
     */
    public interface OnFocusSearchListener {
        View onFocusSearch(View focused, int direction);
    }

    private OnFocusSearchListener mOnFocusSearchListener;

    public void setOnFocusSearchListener(OnFocusSearchListener listener) {
        mOnFocusSearchListener = listener;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // The listener is asked for every direction, so it must return null for the directions it
        // leaves to the usual search.
        View next = mOnFocusSearchListener == null ? null : mOnFocusSearchListener.onFocusSearch(focused, direction);
        return next != null ? next : super.focusSearch(focused, direction);
    }
}
