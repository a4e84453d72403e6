/*
 * RecyclerView adapter that renders a horizontal row by handing every position to one shared
 * Presenter. Each ViewHolder wraps the presenter's own view holder and the bound item. When a
 * holder is created, it gets a focus listener that drives a ViewFocusHighlight and then calls
 * whatever listener the view already had. Binding passes the PosterCard list entry to the
 * presenter and, if an item-click listener exists, installs a debounced click handler; recycling
 * unbinds the holder and clears its item. setPresenter must be called before the first view is
 * created.
 */
package com.letv.tv.detail.template.card;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.log.Logger;
import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.widget.FocusProcessor;

import java.util.List;

/**
 * The adapter which will be applied to RecyclerView
 */
public class HorizontalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "HorizontalListAdapter";
    /**
     * Minimum gap in milliseconds between accepted clicks.
     */
    private static final int INTERVAL_CLICK = 150;
    private FocusProcessor.ViewFocusHighlight mViewFocusHighlight;
    /**
     * Shared by every item in the adapter, so a click on one card also suppresses a quick click on
     * another; the initial -1 lets the first click through.
     */
    protected long lastClickTime = -1;

    /**
     * Item count used only when no list has been set.
     */
    private int size;

    public HorizontalListAdapter(int size) {
        this.size = size;
        init();

    }

    private void init() {
        if (mViewFocusHighlight == null) {
            mViewFocusHighlight = new FocusProcessor.ViewFocusHighlight(1, false);
        }
    }

    Presenter presenter;
    private List<PosterCard> mList;

    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
    }

    public HorizontalListAdapter(List<PosterCard> list) {
        mList = list;
        init();
    }

    public void setList(List<PosterCard> list) {
        mList = list;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Views cannot be built without a presenter, so setPresenter has to come first.
        if (presenter == null) {
            throw new IllegalArgumentException("mPresenter cannot be null");
        }
        Presenter.ViewHolder pvh = presenter.onCreateViewHolder(parent);
        ViewHolder vh = new ViewHolder(presenter, pvh.view, pvh);
        View focusView = vh.viewHolder.view;
        if (focusView != null) {
            // Keeps the view's existing focus listener so that it still runs after the highlight.
            vh.focusChangeListener.chainedListener = focusView.getOnFocusChangeListener();
            focusView.setOnFocusChangeListener(vh.focusChangeListener);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        Logger.v(TAG, "onBindViewHolder position " + position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Tags the view with its adapter position at bind time.
        viewHolder.getViewHolder().view.setTag(position);
        // With the size constructor there is no list, so item keeps its previous value, which is
        // null for a new or recycled holder.
        if (mList != null) {
            viewHolder.item = mList.get(position);
        }
        viewHolder.presenter.onBindViewHolder(viewHolder.viewHolder, viewHolder.item, position);
        // The click handler is attached only if the presenter already has an item-click listener
        // when the row is bound.
        if (viewHolder.presenter.getOnItemViewClickedListener() != null) {
            ((ViewHolder) holder).presenter.setOnClickListener(
                    ((ViewHolder) holder).getViewHolder(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            long closeTime = System.currentTimeMillis();
                            // Drops clicks that come less than 150 ms after the last accepted one,
                            // or that read a clock earlier than it; with lastClickTime 1000, a
                            // click at 1100 is dropped and one at 1160 is accepted.
                            if (closeTime < lastClickTime || closeTime - lastClickTime < INTERVAL_CLICK) {
                                return;
                            }
                            lastClickTime = closeTime;
                            if (viewHolder.presenter.getOnItemViewClickedListener() != null) {
                                // Reports the holder's layout position at click time, which can
                                // differ from the position it was bound at, and passes -1 as the
                                // last argument.
                                viewHolder.presenter.getOnItemViewClickedListener().onItemClicked(
                                        viewHolder.viewHolder,
                                        viewHolder.item,
                                        viewHolder.getLayoutPosition(),
                                        -1);
                            }
                        }
                    });
        }

    }

    /**
     * Unbinds the Presenter from any data associated to the view holder.
     *
     * @param holder The ViewHolder for the data.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        ViewHolder vh = (ViewHolder) holder;
        // Lets the presenter release the view, then drops the item reference so the recycled
        // holder does not keep the old data.
        vh.presenter.onUnbindViewHolder(vh.viewHolder);
        vh.item = null;
    }

    public void clear() {

    }

    final class OnFocusChangeListener implements View.OnFocusChangeListener {
        View.OnFocusChangeListener chainedListener;

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            Logger.e(TAG, "onFocusChange " + hasFocus + " " + view + " mChainedListener" + chainedListener);
            // The highlight runs first, then the chained listener.
            if (mViewFocusHighlight != null) {
                mViewFocusHighlight.onItemFocused(view, hasFocus);
            }
            if (chainedListener != null) {
                chainedListener.onFocusChange(view, hasFocus);
            }

        }
    }

    @Override
    public int getItemCount() {
        // Whenever a list is set, its size takes precedence over the fixed size, even when the
        // list is empty.
        return mList != null ? mList.size() : size;
    }

    /**
     * Represents a {@link Presenter} ViewHolder and an input data item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        final Presenter presenter;
        final Presenter.ViewHolder viewHolder;
        Object item;
        final OnFocusChangeListener focusChangeListener = new OnFocusChangeListener();

        ViewHolder(Presenter presenter, View view, Presenter.ViewHolder holder) {
            super(view);
            this.presenter = presenter;
            viewHolder = holder;
        }

        public final Presenter getPresenter() {
            return presenter;
        }

        public final Presenter.ViewHolder getViewHolder() {
            return viewHolder;
        }

        public final Object getItem() {
            return item;
        }
    }

}
