/*
 * Shared base for the detail page's horizontal lists. It inflates the layout a subclass names and
 * lets the subclass build the holder. It binds every holder by passing the common list model and
 * the position. The item count is the model's list size unless a subclass overrides it. With
 * stable ids on, each bound view gets its id. With head/tail stopping enabled, the first and last
 * items get the key utility's left-stop and right-stop listeners.
 */
package com.letv.tv.verticaldetail.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.tv.detail.util.LetvKeyEventUtils;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.detail.listener.ISerachFocusListener;
import com.letv.tv.verticaldetail.model.IHorizontalListModel;
import com.letv.tv.verticaldetail.viewholder.HorizontalListBaseHolder;

public abstract class HorizontalListBaseAdapter<T> extends RecyclerView.Adapter<HorizontalListBaseHolder> {

    private final IHorizontalListModel mListModel;
    protected IRecyclerStateChangeListener stateChangeListener;
    protected int slippage = 0;
    protected ISerachFocusListener serachFocusListener;
    /**
     * Declared volatile so a value set from another thread is seen by later binds; it only affects
     * items bound after it changes.
     */
    private volatile boolean stopHeadTrailKeyListener = false;

    public HorizontalListBaseAdapter(IHorizontalListModel listModel, IRecyclerStateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
        mListModel = listModel;
    }

    public HorizontalListBaseAdapter(IHorizontalListModel listModel) {
        mListModel = listModel;
    }

    @Override
    public HorizontalListBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        return createItemHolder(rootView, viewType);
    }

    @Override
    public void onBindViewHolder(HorizontalListBaseHolder holder, int position) {
        holder.bindHolder(mListModel, position);
        if (hasStableIds()) {
            // The long id is cast to int, so only its low 32 bits become the view id.
            holder.itemView.setId((int) getItemId(position));
        }
        if (stopHeadTrailKeyListener) {
            // Position 0 gets the left-stop listener and the last position gets the right-stop
            // one. Middle positions are cleared because a recycled view may still carry a listener
            // from an earlier position. With a single item, position 0 matches first and so gets
            // only the left-stop listener.
            if (position < 1) {
                holder.itemView.setOnKeyListener(LetvKeyEventUtils.stopKeyLeftListener);
            } else if (position == getItemCount() - 1) {
                holder.itemView.setOnKeyListener(LetvKeyEventUtils.stopKeyRightListener);
            } else {
                holder.itemView.setOnKeyListener(null);
            }
        }
    }

    public void setStopHeadTrailKeyListener(boolean stopHeadTrailKeyListener) {
        this.stopHeadTrailKeyListener = stopHeadTrailKeyListener;
    }

    @Override
    public int getItemCount() {
        return mListModel.getListSize();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public void setSlippage(int slippage) {
        this.slippage = slippage;
    }

    public void setSerachFocusListener(ISerachFocusListener listener) {
        this.serachFocusListener = listener;
    }

    protected abstract int getItemLayoutId(int viewType);

    protected abstract HorizontalListBaseHolder createItemHolder(View view, int viewType);
}
