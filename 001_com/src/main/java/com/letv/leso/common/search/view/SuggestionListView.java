/*
 * Lays out one child for each item of a BaseAdapter in a linear layout without scrolling, and
 * keeps the children in step with the adapter through a DataSetObserver. refreshChildViews first
 * moves surplus children from the end onto a stack, then asks the adapter for each item's view,
 * passing the existing child or a recycled view as convertView.
 */
package com.letv.leso.common.search.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;

import com.letv.core.scaleview.ScaleLinearLayout;

import java.util.Stack;

public class SuggestionListView extends ScaleLinearLayout {

    private BaseAdapter mAdapter;
    /**
     * Views detached when the adapter shrinks, reused last-in first-out when it grows again.
     */
    private final Stack<View> mRecycleViews = new Stack<>();
    private final SelfDataSetObserver mDataSetObserver = new SelfDataSetObserver();

    public SuggestionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * adapter must be non-null; the children are built at once, before any change notification
     * arrives.
     */
    public void setAdapter(BaseAdapter adapter){
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mDataSetObserver);
        refreshChildViews();
    }

    private void refreshChildViews() {
        // Example: 5 children and 3 items recycles the last two children, leaving 3.
        if(mAdapter.getCount() < getChildCount()) {
            while(mAdapter.getCount() < getChildCount()){
                recycle(getChildAt(getChildCount() - 1));
            }
            invalidate();
        }

        for(int i = 0; i < mAdapter.getCount(); i++) {
            View view = i < getChildCount() ? getChildAt(i) : getRecycledView();
            view = mAdapter.getView(i, view, this);
            // A view with no parent is new or recycled and is appended; a view that is already a
            // child keeps its position.
            if(view.getParent() == null) {
                addView(view);
            }
        }
    }

    private View getRecycledView() {
        return mRecycleViews.size() == 0 ? null : mRecycleViews.pop();
    }

    private void recycle(View view) {
        mRecycleViews.push(view);
        removeViewInLayout(view);
    }

    class SelfDataSetObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            super.onChanged();
            refreshChildViews();
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
        }
    }
}
