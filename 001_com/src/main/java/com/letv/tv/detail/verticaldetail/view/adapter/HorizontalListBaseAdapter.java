/*
 * Base RecyclerView adapter for horizontal rows: a subclass supplies the layout id and the holder,
 * and this class inflates and binds them. onCreateViewHolder inflates the layout without attaching
 * it and passes the view to createHolder. onBindViewHolder hands the whole list model and the
 * position to the holder. When stable ids are on, it copies the id to the view, and it can stop
 * focus keys at the two ends of the row.
 */
package com.letv.tv.detail.verticaldetail.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.detail.listener.ISerachFocusListener;
import com.letv.core.model.IHorizontalListModel;
import com.letv.tv.detail.util.LetvKeyEventUtils;
import com.letv.tv.detail.verticaldetail.view.viewHolder.HorizontalListBaseHolder;

public abstract class HorizontalListBaseAdapter<T> extends RecyclerView.Adapter<HorizontalListBaseHolder> {
	private final IHorizontalListModel mListModel;
	protected ISerachFocusListener serachFocusListener;
	protected IRecyclerStateChangeListener stateChangeListener;

	public HorizontalListBaseAdapter(IHorizontalListModel model) {
		mListModel = model;
	}

	public HorizontalListBaseAdapter(IHorizontalListModel model, IRecyclerStateChangeListener stateChangeListener) {
		this.stateChangeListener = stateChangeListener;
		mListModel = model;
	}

	/**
	 * Set through setSlippage; the base class never reads it.
	 */
	protected int slippage = 0;

	@Override
	public HorizontalListBaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Kept so a subclass's createHolder can reach the parent, as HorizontalTVSeriesAdapter
		// does to resize it; holds only the most recent parent.
		this.parent = parent;
		// attachToRoot is false because RecyclerView attaches item views itself.
		return createHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false), viewType);
	}

	protected ViewGroup parent;

	protected abstract int getLayoutId(int viewType);

	protected abstract HorizontalListBaseHolder createHolder(View v, int viewType);

	@Override
	public void onBindViewHolder(HorizontalListBaseHolder holder, int position) {
		holder.bindHolder(mListModel, position);
		if (hasStableIds()) {
			// The long id is narrowed to int for View.setId; the subclasses' ids come from int
			// hashCodes, so they pass through unchanged.
			holder.itemView.setId((int)getItemId(position));
		}
		// Keep focus from leaving the list past its first and last items
		if (stopHeadTrailKeyListener) {
			// With one item, position 0 takes only the left branch, so that item gets no right-key
			// stop.
			if (position < 1) {
				holder.itemView.setOnKeyListener(LetvKeyEventUtils.stopKeyLeftListener);
			} else if (position == getItemCount() - 1) {
				holder.itemView.setOnKeyListener(LetvKeyEventUtils.stopKeyRightListener);
			} else {
				// Clears any end listener a recycled holder kept from binding at an end position.
				holder.itemView.setOnKeyListener(null);
			}
		}
	}

	/**
	 * Read at each bind, so a change affects only items bound afterwards.
	 */
	private volatile boolean stopHeadTrailKeyListener = false;

	public void setStopHeadTrailKeyListener(boolean stopHeadTrailKeyListener) {
		this.stopHeadTrailKeyListener = stopHeadTrailKeyListener;
	}

	@Override
	public int getItemCount() {
		return mListModel.getListSize();
	}

	@Override
	public long getItemId(int position) {
		// Unless a subclass overrides this, RecyclerView.Adapter returns NO_ID.
		return super.getItemId(position);
	}

	public void setSlippage(int slippage) {
		this.slippage = slippage;
	}

	public void setSerachFocusListener(ISerachFocusListener listener) {
		serachFocusListener = listener;
	}
}
