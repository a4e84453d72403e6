/*
 * Shared base for the horizontal list adapters. Subclasses name the layout and build the holder,
 * while this class inflates the view and delegates binding to the holder with the list model and
 * position. It can also stop focus from leaving the first and last items. onCreateViewHolder
 * records the parent so a subclass can read parentView while creating holders.
 */
package com.letv.tv.detail.verticaldetail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.model.IHorizontalListModel;
import com.letv.core.utils.LetvKeyEventUtils;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.detail.listener.ISerachFocusListener;
import com.letv.tv.detail.verticaldetail.viewHolder.HorizontalListBaseHolder;

public abstract class HorizontalListBaseAdapter<T> extends RecyclerView.Adapter<HorizontalListBaseHolder> {

    protected int slippage = 0;

    protected ViewGroup parentView;

    protected ISerachFocusListener searchFocusListener;

    protected IRecyclerStateChangeListener stateChangeListener;

    private final IHorizontalListModel mListModel;
    /**
     * When true, onBindViewHolder installs key listeners that block leftward focus on the first
     * item and rightward focus on the last one.
     */
    private volatile boolean stopHeadTrailKeyListener = false;

    public HorizontalListBaseAdapter(IHorizontalListModel listModel) {
        mListModel = listModel;
    }

    public HorizontalListBaseAdapter(IHorizontalListModel listModel, IRecyclerStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
        mListModel = listModel;
    }

    protected abstract int getLayoutResId(int viewType);

    protected abstract HorizontalListBaseHolder createHolder(View view, int viewType);

    @Override
    public HorizontalListBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored before createHolder runs so that a subclass's createHolder can inspect the
        // RecyclerView, as HorizontalTVSeriesAdapter does when it resizes the parent.
        parentView = parent;
        // Inflating with attachToRoot false lets the RecyclerView attach the view itself while the
        // parent's layout params are still applied.
        return createHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(viewType), parent, false),
                viewType);

    }

    @Override
    public void onBindViewHolder(HorizontalListBaseHolder holder, int position) {
        holder.bindHolder(mListModel, position);
        if (hasStableIds()) {
            // The cast keeps only the low 32 bits of the id; ids built from hashCode fit exactly.
            holder.itemView.setId((int) getItemId(position));
        }

        // Views are recycled, so middle positions have their key listener cleared; otherwise a
        // view that once showed an end item would keep blocking. With a single item, position 0
        // gets only the left block. When the flag is false, listeners set earlier are left in
        // place.
        if (stopHeadTrailKeyListener) {
            if (position < 1) {
                //第一个,禁止焦点向左
                holder.itemView.setOnKeyListener(LetvKeyEventUtils.stopKeyLeftListener);
            } else {
                //最后一个，禁止焦点向右
                if (position == getItemCount() - 1) {
                    holder.itemView.setOnKeyListener(LetvKeyEventUtils.stopKeyRightListener);
                } else {
                    holder.itemView.setOnKeyListener(null);
                }
            }
        }
    }

    public void setStopHeadTrailKeyListener(boolean stopHeadTrailKeyListener) {
        this.stopHeadTrailKeyListener = stopHeadTrailKeyListener;
    }

    @Override
    public int getItemCount() {
        // Default count comes from the list model; several subclasses override it with their own
        // list size.
        return this.mListModel.getListSize();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public void setSlippage(int slippage) {
        this.slippage = slippage;
    }

    public void setSerachFocusListener(ISerachFocusListener searchFocusListener) {
        this.searchFocusListener = searchFocusListener;
    }
}
