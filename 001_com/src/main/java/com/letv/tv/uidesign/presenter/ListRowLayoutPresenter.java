/*
 * Builds and binds row views that each show a header title, a gap and an inner recycler view of
 * items. onCreateViewHolder makes a LeListRowView, wraps it in a ListRowViewHolder and lets the
 * subclass configure it through initHolder. onBindViewHolder hands the ListRow to the holder,
 * which points its item adapter at the row's own adapter, attaches it to whichever inner grid
 * exists, and shows or hides the title. gapEnabled and paddingTopPx are read only when a view is
 * created, while carousel, showTitle and useCardBackground are read on each bind. Item clicks go
 * through the bridge adapter to the holder's OnListRowItemViewClickListener.
 */
package com.letv.tv.uidesign.presenter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.core.log.Logger;
import com.letv.core.utils.BlockUtils;
import com.letv.core.utils.ResUtils;
import com.letv.tv.uidesign.R;
import com.letv.tv.uidesign.row.ListRow;
import com.letv.tv.uidesign.view.LeListRowView;
import com.letv.tv.uidesign.widget.BaseRecyclerView;
import com.letv.tv.uidesign.widget.FocusProcessor;
import com.letv.tv.uidesign.widget.ItemTemplateAdapter;
import com.letv.tv.uidesign.widget.VRecyclerView;
import com.letv.tv.uidesign.widget.XRecyclerView;

public abstract class ListRowLayoutPresenter extends Presenter {

    private static final String TAG = "ListRowLayoutPresenter";
    /**
     * Read on every bind; when false, the title and gap stay hidden even if the row has a header
     * title.
     */
    protected boolean showTitle = true;
    /**
     * Read on every bind; when true, the row view gets a background colour, 28dp top and bottom
     * padding and unclipped children.
     */
    protected boolean useCardBackground = false;
    /**
     * Passed to the LeListRowView constructor, so it only affects views created after it is set.
     */
    protected boolean gapEnabled;
    /**
     * Copied into each holder's item adapter on every bind.
     */
    protected boolean carousel;
    /**
     * Copied onto each newly created row view; may stay null.
     */
    public Integer paddingTopPx;

    public ListRowLayoutPresenter(boolean gapEnabled, boolean carousel) {
        super();
        this.gapEnabled = gapEnabled;
        this.carousel = carousel;
    }

    public ListRowLayoutPresenter() {
        this(false, false);
    }

    /**
     * Each holder owns one item adapter, created in its constructor and reused across every bind
     * of that holder.
     */
    public static class ListRowViewHolder extends ViewHolder {
        final ListRowLayoutPresenter listRowPresenter;
        final XRecyclerView gridView;
        final VRecyclerView vGridView;
        final TextView titleView;
        final TextView gapView;
        public ItemTemplateAdapter itemAdapter;
        private OnListRowItemViewClickListener mItemViewClickListener;

        public ListRow listRow;
        private int mListRowPosition;

        /**
         * The bridge adapter keeps a reference back to this holder so that item clicks can report
         * which row they came from.
         */
        public ListRowViewHolder(LeListRowView view, ListRowLayoutPresenter rowPresenter) {
            super(view);

            listRowPresenter = rowPresenter;
            gridView = view.getGridView();
            vGridView = view.getVGridView();
            titleView = view.getTitleVew();
            gapView = view.getGap();

            itemAdapter = new ListRowPresenterItemBridgeAdapter(this);

            itemAdapter.setFocusHighlight(new FocusProcessor.ViewFocusHighlight(1, false));
        }

        /**
         * Prefers the horizontal XRecyclerView and falls back to the vertical grid only when the
         * horizontal one is null.
         */
        private BaseRecyclerView getInnerGridView() {
            BaseRecyclerView resultGridView;
            if (gridView != null) {
                resultGridView = gridView;
            } else {
                resultGridView = vGridView;
            }
            return resultGridView;
        }

        /**
         * Stores the position and row, copies the carousel flag and the row's adapter into the
         * item adapter, then binds that adapter to the inner grid.
         */
        public void bindViewHolderData(ListRow rowItem, int listRowPosition) {
            mListRowPosition = listRowPosition;
            listRow = rowItem;
            itemAdapter.carousel = listRowPresenter.carousel;
            itemAdapter.setAdapter(rowItem.getAdapter());
            itemAdapter.bindRecyclerView(getInnerGridView());

            Logger.i(TAG, "rowItem.getItemType():" + rowItem.getItemType());
            Logger.i(TAG, "itemAdapter.carousel:" + itemAdapter.carousel);
            Logger.i(TAG, "itemAdapter.getItemCount():" + itemAdapter.getItemCount());

            // Both the grid and the root view are tagged with the row's item type, e.g. "GridView
            // type :" followed by the type.
            getInnerGridView().setContentDescription("GridView type :" + rowItem.getItemType());
            if (view != null) {
                view.setContentDescription("rootView type :" + rowItem.getItemType());
            }

            String headerTitle = rowItem.getHeaderTitle();
            // A null or empty header, or showTitle being false, hides both the title and the gap
            // and clears the text; otherwise both are shown.
            if (TextUtils.isEmpty(headerTitle) || !listRowPresenter.showTitle) {
                titleView.setText(null);
                gapView.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                gapView.setVisibility(View.VISIBLE);
                titleView.setText(headerTitle);
            }
            // The background, padding and clipping are applied only on this branch and are not
            // undone when the flag is false.
            if (listRowPresenter.useCardBackground) {
                view.setBackgroundResource(R.color.white_10);
                view.setPadding(0, (int) ResUtils.getDimension(R.dimen.dimen_28dp), 0, (int) ResUtils.getDimension(R.dimen.dimen_28dp));
                ((ViewGroup) this.view).setClipChildren(false);
            }
        }

        /**
         * Called from onUnbindViewHolder; the grid is detached from the adapter before the adapter
         * is cleared.
         */
        public void clearBind() {
            getInnerGridView().setAdapter(null);
            itemAdapter.clear();
        }

        public ListRowLayoutPresenter getListRowPresenter() {
            return listRowPresenter;
        }

        /**
         * Position passed to the last bindViewHolderData call.
         */
        public int getRowPosition() {
            return mListRowPosition;
        }

        public XRecyclerView getGridView() {
            return gridView;
        }

        public VRecyclerView getVGridView() {
            return vGridView;
        }

        public TextView getTitleView() {
            return titleView;
        }

        /**
         * Read by the bridge adapter when each item view is bound, so items already bound get no
         * click handler until they are bound again.
         */
        public void setItemViewClickListener(OnListRowItemViewClickListener mItemViewClickListener) {
            this.mItemViewClickListener = mItemViewClickListener;
        }

        public OnListRowItemViewClickListener getItemViewClickListener() {
            return mItemViewClickListener;
        }

    }

    /**
     * Returning true keeps the row view's default child clipping; the default false turns clipping
     * off in onCreateViewHolder.
     */
    protected boolean isClipAllowed() {
        return false;
    }

    /**
     * Final, so subclasses customise the holder only through initHolder, which runs before the
     * clip setting is applied.
     */
    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        LeListRowView rowView = new LeListRowView(parent.getContext(), null, gapEnabled);

        rowView.paddingTopPx = paddingTopPx;

        ListRowViewHolder holder = new ListRowViewHolder(rowView, this);
        showLog("onCreateViewHolder  :" + holder);
        initHolder(holder);
        if (!isClipAllowed()) {
            rowView.setClipChildren(false);
        }
        return holder;
    }

    protected abstract void initHolder(ViewHolder holder);

    /**
     * The item must be a ListRow and the holder a ListRowViewHolder, or the casts throw
     * ClassCastException. The position is stored on the view through BlockUtils before the data is
     * bound.
     */
    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item, int position) {
        ListRowViewHolder listRowViewHolder = (ListRowViewHolder) viewHolder;
        BlockUtils.setAdapterPosition(viewHolder.view, position);
        listRowViewHolder.bindViewHolderData((ListRow) item, position);
        showLog("onBindViewHolder  :" + viewHolder + " spm3：" + listRowViewHolder.getListRowPresenter().getReportInfo().spm3 + " spm2:" + listRowViewHolder.getListRowPresenter().getReportInfo().spm2);
    }

    /**
     * Undoes the bind by detaching and clearing the holder's item adapter.
     */
    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        super.onUnbindViewHolder(viewHolder);
        ListRowViewHolder listRowViewHolder = (ListRowViewHolder) viewHolder;
        listRowViewHolder.clearBind();
        showLog("onUnbindViewHolder  :" + viewHolder);
    }

    public interface OnListRowItemViewClickListener {
        void onItemClicked(View itemView, ListRowViewHolder listRowViewHolder, Presenter.ViewHolder holder, Object item, int position);
    }

    /**
     * Ties the item adapter to one row holder so that item clicks reach that row's listener.
     */
    static class ListRowPresenterItemBridgeAdapter extends ItemTemplateAdapter {
        ListRowViewHolder rowHolder;

        ListRowPresenterItemBridgeAdapter(ListRowViewHolder rowHolder) {
            this.rowHolder = rowHolder;
        }

        @Override
        protected void onPresenterAdded(Presenter presenter, int count) {
            super.onPresenterAdded(presenter, count);
        }

        @Override
        protected void onViewBound(final ViewHolder holder, final int position) {
            super.onViewBound(holder, position);
            if (rowHolder.getItemViewClickListener() != null) {
                holder.getViewHolder().view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.i(TAG, "onBindViewHolder onBind-onclick--:");
                        if (rowHolder.getItemViewClickListener() != null) {
                            rowHolder.getItemViewClickListener().onItemClicked(v, rowHolder, holder.mHolder, holder.mItem, position);
                        }

                    }
                });
            }
        }

        /**
         * Removes the item's click handler only while the row holder still has a listener set.
         */
        @Override
        protected void onViewUnbound(ViewHolder holder) {
            super.onViewUnbound(holder);
            if (rowHolder.getItemViewClickListener() != null) {
                holder.mHolder.view.setOnClickListener(null);
            }
        }

    }

    @Override
    public void onRelease() {
    }

    /**
     * Goes through Presenter.log with this class's TAG.
     */
    private void showLog(String msg) {
        log(TAG, msg);
    }
}
