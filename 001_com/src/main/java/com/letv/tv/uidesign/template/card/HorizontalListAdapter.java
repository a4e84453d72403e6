/*
 * RecyclerView adapter that renders cards through one shared Presenter. Creating a holder asks the
 * presenter for a view, wraps it, and puts in a focus listener that applies a highlight and then
 * forwards to whatever listener the view already had. Binding tags the view with its position,
 * takes the item from the list when one is set, and lets the presenter bind it. If the presenter
 * has an item-click listener, binding also adds a click handler that drops clicks closer together
 * than 150 ms. setPresenter must be called before the RecyclerView creates any holders.
 */
package com.letv.tv.uidesign.template.card;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.log.Logger;
import com.letv.core.model.PosterCard;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.widget.FocusProcessor;

import java.util.List;

public class HorizontalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Minimum gap in milliseconds between two accepted clicks.
     */
    private static final int INTERVAL_CLICK = 150;

    /**
     * When set, it supplies both the item count and the item for each position.
     */
    private List<PosterCard> mList;

    /**
     * Item count used only while mList is null.
     */
    private int size;
    Presenter presenter;

    /**
     * Shared by all items, so the debounce works across the whole adapter: a click on one card
     * within 150 ms of a click on another is dropped. The initial -1 lets the first click through.
     */
    protected long lastClickTime = -1;

    private FocusProcessor.ViewFocusHighlight mViewFocusHighlight;

    /**
     * Count-only mode: items are bound with a null item unless setList is called later.
     */
    public HorizontalListAdapter(int itemCount) {
        this.size = itemCount;
        init();
    }

    public HorizontalListAdapter(List<PosterCard> list) {
        this.mList = list;
        init();
    }

    private void init() {
        if (mViewFocusHighlight == null) {
            mViewFocusHighlight = new FocusProcessor.ViewFocusHighlight(1,
                    false);
        }
    }

    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only swaps the reference and sends no change notification, so the caller must refresh the
     * RecyclerView for the change to show.
     */
    public void setList(List<PosterCard> list) {
        this.mList = list;
    }

    public void clear() {
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (presenter == null) {
            throw new IllegalArgumentException("mPresenter cannot be null");
        }
        Presenter.ViewHolder presenterVh = presenter.onCreateViewHolder(parent);
        View view = presenterVh.view;
        ViewHolder holder = new ViewHolder(presenter, view, presenterVh);
        final View childView = holder.viewHolder.view;
        // Captures the view's existing focus listener before replacing it, so that behaviour still
        // runs after the highlight; reading it after the replacement would chain the listener to
        // itself.
        if (childView != null) {
            holder.focusListener.chainedListener = childView.getOnFocusChangeListener();
            childView.setOnFocusChangeListener(holder.focusListener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Logger.v("HorizontalListAdapter", "onBindViewHolder position " + position);
        ViewHolder holder = (ViewHolder) viewHolder;
        // The tag holds the adapter position at bind time and goes stale if items move without a
        // rebind.
        holder.getViewHolder().view.setTag(position);
        if (mList != null) {
            holder.item = mList.get(position);
        }
        holder.presenter.onBindViewHolder(holder.viewHolder, holder.item, position);
        // The click handler is installed only if a listener exists at bind time, and it is checked
        // again at click time in case it has been removed since.
        if (holder.presenter.getOnItemViewClickedListener() != null) {
            holder.presenter.setOnClickListener(((ViewHolder) viewHolder).getViewHolder(),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final long now = System.currentTimeMillis();
                            // If the clock has gone backwards the click is ignored, and
                            // lastClickTime keeps its later value.
                            if (now < lastClickTime) {
                                return;
                            }
                            // Example: with the last click at 1000 ms, a click at 1100 gives 100 <
                            // 150 and is dropped, while a click at 1150 gives 150 and is accepted.
                            if (now - lastClickTime < INTERVAL_CLICK) {
                                return;
                            }
                            lastClickTime = now;

                            if (holder.presenter.getOnItemViewClickedListener() != null) {
                                // Reports the layout position at click time, not the position seen
                                // at bind, with -1 as the last argument.
                                holder.presenter.getOnItemViewClickedListener().onItemClicked(
                                        holder.viewHolder, holder.item, holder.getLayoutPosition(), -1);
                            }
                        }
                    });
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.presenter.onUnbindViewHolder(holder.viewHolder);
        // Clears the item so a recycled holder keeps no reference to old data.
        holder.item = null;
    }

    @Override
    public int getItemCount() {
        // The list size takes priority, and the fixed count applies only when there is no list.
        return mList != null ? mList.size() : size;
    }

    /**
     * Pairs the RecyclerView holder with the presenter's holder; both wrap the same view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        final Presenter presenter;
        final Presenter.ViewHolder viewHolder;
        final OnFocusChangeListener focusListener = new OnFocusChangeListener();
        Object item;

        ViewHolder(Presenter presenter, View view, Presenter.ViewHolder viewHolder) {
            super(view);
            this.presenter = presenter;
            this.viewHolder = viewHolder;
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

    /**
     * Runs the adapter's highlight first and then the listener the view had before.
     */
    final class OnFocusChangeListener implements View.OnFocusChangeListener {
        View.OnFocusChangeListener chainedListener;

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            Logger.e("HorizontalListAdapter", "onFocusChange " + hasFocus + " " + view +
                    " mChainedListener" + chainedListener);

            if (mViewFocusHighlight != null) {
                mViewFocusHighlight.onItemFocused(view, hasFocus);
            }

            if (chainedListener != null) {
                chainedListener.onFocusChange(view, hasFocus);
            }
        }
    }
}
