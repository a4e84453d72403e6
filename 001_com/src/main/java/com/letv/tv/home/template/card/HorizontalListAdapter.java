/*
 * Adapts a list of PosterCard items, or a bare item count when no list is set, to a RecyclerView.
 * View creation and binding are handed to a Presenter, which must be set before the first
 * onCreateViewHolder. Each adapter holder wraps the presenter's own holder. The focus listener
 * already on the holder's view is chained behind one that first runs the shared focus-highlight
 * helper. Binding tags the view with its position, stores the item, lets the presenter bind it,
 * and installs a click listener that drops clicks within 150 ms of the last accepted one before
 * calling the presenter's item-click listener. Recycling unbinds through the presenter and drops
 * the item.
 */
package com.letv.tv.home.template.card;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.log.Logger;
import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.widget.FocusProcessor;

import java.util.List;

public class HorizontalListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Minimum gap in milliseconds between two accepted clicks; it applies across all items because
     * lastClickTime belongs to the adapter, not to one holder.
     */
    private static final int INTERVAL_CLICK = 150;
    Presenter presenter;
    private List<PosterCard> mList;
    private int size;
    /**
     * Time of the last accepted click, or -1 before any; the first click therefore always passes,
     * since any current time minus -1 is at least 150.
     */
    protected long lastClickTime = -1;//防重处理
    @SuppressWarnings("FieldCanBeLocal")
    private FocusProcessor.ViewFocusHighlight mViewFocusHighlight;

    /**
     * Count-only mode: mList stays null, so getItemCount returns this size and holders are bound
     * with whatever item they already hold, null for new or recycled ones.
     */
    public HorizontalListAdapter(int size) {
        this.size = size;
        init();
    }

    public HorizontalListAdapter(List<PosterCard> list) {
        this.mList = list;
        init();
    }

    /**
     * Creates the single highlight helper that every holder's focus listener calls; the null check
     * keeps an existing helper if init runs again.
     */
    private void init() {
        if (mViewFocusHighlight == null) {
            mViewFocusHighlight = new FocusProcessor.ViewFocusHighlight(1, false);
        }
    }

    public void setPresenter(Presenter presenter) {
        this.presenter = presenter;
    }
    
    /**
     * No change notification is sent here, so the RecyclerView shows the new list only after the
     * caller notifies the adapter.
     */
    public void setList(List<PosterCard> list) {
        this.mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The presenter supplies every view, so creating a holder before setPresenter fails here
        // with IllegalArgumentException.
        if (presenter == null) {
            throw new IllegalArgumentException("mPresenter cannot be null");
        }

        Presenter.ViewHolder viewHolder = presenter.onCreateViewHolder(viewGroup);
        View view = viewHolder.view;
        HorizontalListAdapter.ViewHolder adapterHolder = new HorizontalListAdapter.ViewHolder(presenter, view, viewHolder);
        View adapterHolderView = adapterHolder.viewHolder.view;
        if (adapterHolderView != null) {
            // Keeps whatever focus listener the presenter put on the view, because
            // setOnFocusChangeListener replaces it; the adapter's listener calls it after
            // highlighting.
            adapterHolder.focusListener.chainedListener = adapterHolderView.getOnFocusChangeListener();
            adapterHolderView.setOnFocusChangeListener(adapterHolder.focusListener);
        }
        return adapterHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        Logger.v("HorizontalListAdapter", "onBindViewHolder position " + i);
        final HorizontalListAdapter.ViewHolder adapterHolder = (HorizontalListAdapter.ViewHolder) holder;
        // The bind position is stored as an Integer tag and overwritten on every bind, so a reused
        // view always carries its latest position.
        adapterHolder.getViewHolder().view.setTag(i);
        // Without a list the holder keeps its previous item rather than reading one.
        if (null != mList) {
            adapterHolder.item = mList.get(i);
        }
        adapterHolder.presenter.onBindViewHolder(adapterHolder.viewHolder, adapterHolder.item, i);
        if (adapterHolder.presenter.getOnItemViewClickedListener() != null) {
            // A new click listener is made on each bind, but only if the presenter has an
            // item-click listener at that moment; the same check is repeated at click time in case
            // it was removed.
            adapterHolder.presenter.setOnClickListener(((HorizontalListAdapter.ViewHolder) holder).getViewHolder(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    long currentTime = System.currentTimeMillis();
                    // Drops a click that comes before lastClickTime or less than 150 ms after it.
                    // For example, with lastClickTime 1000, a click at 1100 gives 100 < 150 and is
                    // ignored, leaving 1000 in place; a click at 1160 passes and becomes the new
                    // lastClickTime.
                    if (currentTime < lastClickTime ||
                            currentTime - lastClickTime < INTERVAL_CLICK) {//防重处理
                        return;
                    } else {
                        lastClickTime = currentTime;
                    }
                    if (adapterHolder.presenter.getOnItemViewClickedListener() != null) {
                        // The position passed is getLayoutPosition at click time, not the bind
                        // position i, so it follows any moves since binding; the last argument is
                        // always -1.
                        adapterHolder.presenter
                                .getOnItemViewClickedListener()
                                .onItemClicked(adapterHolder.viewHolder, adapterHolder.item, adapterHolder.getLayoutPosition(), -1);
                    }
                }
            });
        }

    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        HorizontalListAdapter.ViewHolder holder = (HorizontalListAdapter.ViewHolder) viewHolder;
        // The presenter releases its holder first; clearing item afterwards stops the recycled
        // holder from keeping the old PosterCard.
        holder.presenter.onUnbindViewHolder(holder.viewHolder);
        holder.item = null;
    }

    public void clear() {
    }

    @Override
    public int getItemCount() {
        // A non-null list always wins over the count given to the constructor.
        return null != mList ? mList.size() : size;
    }

    /**
     * Pairs a RecyclerView holder with the presenter that made it and that presenter's holder, and
     * keeps the item last bound to it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final Presenter presenter;
        final Presenter.ViewHolder viewHolder;
        final OnFocusChangeListener focusListener = new OnFocusChangeListener();

        Object item;

        ViewHolder(Presenter presenter, View view, Presenter.ViewHolder holder) {
            super(view);
            this.presenter = presenter;
            this.viewHolder = holder;
        }

        public final Presenter getPresenter() {
            return this.presenter;
        }

        public final Presenter.ViewHolder getViewHolder() {
            return this.viewHolder;
        }

        public final Object getItem() {
            return this.item;
        }
    }

    /**
     * Runs the adapter's shared highlight for the focused view, then forwards the same event to
     * the listener that was on the view before.
     */
    final class OnFocusChangeListener implements View.OnFocusChangeListener {
        View.OnFocusChangeListener chainedListener;

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            Logger.e("HorizontalListAdapter", "onFocusChange " + hasFocus + " " + view + " mChainedListener" + chainedListener);
            // Highlighting runs before the chained listener, so that listener sees the view after
            // its highlight state has changed.
            if (mViewFocusHighlight != null) {
                mViewFocusHighlight.onItemFocused(view, hasFocus);
            }
            if (chainedListener != null) {
                chainedListener.onFocusChange(view, hasFocus);
            }
        }
    }

}
