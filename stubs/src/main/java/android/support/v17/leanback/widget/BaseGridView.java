/*
 * Stand-in for leanback-v17's BaseGridView (not served): a RecyclerView over a LinearLayoutManager
 * that keeps a selected position (the child that takes focus, or the one set by code) and tells
 * its selection listeners.
 */
package android.support.v17.leanback.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseGridView extends RecyclerView {

    private final List<OnChildViewHolderSelectedListener> listeners = new ArrayList<OnChildViewHolderSelectedListener>();
    private int selectedPosition = NO_POSITION;
    private boolean selectionPending;

    BaseGridView(Context context, AttributeSet attrs, int defStyle, int orientation) {
        super(context, attrs, defStyle);
        // A plain linear list, unlike the real grid, whose own layout manager handles rows,
        // alignment and focus search.
        setLayoutManager(new LinearLayoutManager(context, orientation, false));
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setFocusable(true);
    }

    public void setOnChildViewHolderSelectedListener(OnChildViewHolderSelectedListener listener) {
        listeners.clear();
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void addOnChildViewHolderSelectedListener(OnChildViewHolderSelectedListener listener) {
        listeners.add(listener);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        scrollToPosition(position);
        select(position);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        int position = getChildAdapterPosition(child);
        if (position != NO_POSITION) {
            select(position);
        }
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        int position = selectedPosition == NO_POSITION ? 0 : selectedPosition;
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder != null && holder.itemView.requestFocus(direction)) {
            return true;
        }
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (selectionPending) {
            dispatchSelected(false);
        }
    }

    private void select(int position) {
        if (position == selectedPosition) {
            return;
        }
        selectedPosition = position;
        dispatchSelected(true);
    }

    /** Listeners hear of a selection once its child is laid out, as with the real grid. */
    private void dispatchSelected(boolean relayout) {
        ViewHolder holder = findViewHolderForAdapterPosition(selectedPosition);
        selectionPending = holder == null;
        if (selectionPending) {
            if (relayout) {
                requestLayout();
            }
            return;
        }
        for (OnChildViewHolderSelectedListener listener : new ArrayList<OnChildViewHolderSelectedListener>(listeners)) {
            // The subposition is always 0 here.
            listener.onChildViewHolderSelected(this, holder, selectedPosition, 0);
        }
    }
}
