/*
 * Presents a row as a multi-column grid of fixed-width poster cards whose clicks open the card's
 * page and send reports. The column count must be set before any view holder is created.
 * onCreateViewHolder inflates the grid, attaches a fresh item adapter and calls
 * initializeViewHolder, which applies the column layout, installs the presenter-wide click
 * listener and reports a page view. Binding hands the row's data adapter to the item adapter,
 * whose bound items forward clicks to that listener with their position.
 */
package com.letv.tv.home.template.layoutpresenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.log.Logger;
import com.letv.core.report.ReportTools;
import com.letv.core.report.model.ActionDataModel;
import com.letv.core.report.model.PvDataModel;
import com.letv.tv.common.jump.LePageJump;
import com.letv.tv.home.R;
import com.letv.tv.home.data.HomeDataProvider;
import com.letv.tv.home.data.model.PosterCard;
import com.letv.tv.home.view.SectionGridView;
import com.letv.tv.uidesign.adapter.AbstractDataAdapter;
import com.letv.tv.uidesign.listener.OnItemViewClickedListener;
import com.letv.tv.uidesign.presenter.Presenter;
import com.letv.tv.uidesign.widget.ItemTemplateAdapter;
import com.letv.tv.uidesign.widget.VRecyclerView;

public class TPart41LayoutPresenter extends Presenter {
    private final static String TAG = "T4002LayoutPresenter";
    private final static boolean DEBUG = false;
    /**
     * Holds -1 until setNumberOfColumns is called; initializeViewHolder throws while it is still
     * -1.
     */
    private int mNumColumns = -1;

    public static class ViewHolder extends Presenter.ViewHolder {
        ItemTemplateAdapter adapter;
        boolean initialized; // The row's view is initialized
        final SectionGridView gridView;

        public ViewHolder(SectionGridView gridView) {
            super(gridView);
            this.gridView = gridView;
        }

        public SectionGridView getGridView() {
            return gridView;
        }
    }

    /**
     * The inflated layout must contain a SectionGridView with the grid id, or the cast or the view
     * holder's grid will fail.
     */
    protected ViewHolder createViewHolder(ViewGroup parent) {
        View row = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.le_home_item_grid, parent, false);
        return new ViewHolder((SectionGridView) row.findViewById(R.id.le_home_grid));
    }

    @Override public ViewHolder onCreateViewHolder(ViewGroup parent) {
        ViewHolder vh = createViewHolder(parent);
        vh.initialized = false;
        vh.adapter = new TPart41ItemAdapter();
        initializeViewHolder(vh);
        // Catches overrides of initializeViewHolder that skip the super call, since only that call
        // sets the flag.
        if (!vh.initialized) {
            throw new RuntimeException("super.initializeItemViewHolder() must be called");
        }
        return vh;
    }

    class TPart41ItemAdapter extends ItemTemplateAdapter {
        /**
         * The listener is looked up at bind time to decide whether to attach a click handler, and
         * again at click time, so a listener cleared later makes the click do nothing.
         */
        @Override public void onViewBound(ItemTemplateAdapter.ViewHolder holder, final int realPosition) {
            if (TPart41LayoutPresenter.this.getOnItemViewClickedListener() != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        if (TPart41LayoutPresenter.this.getOnItemViewClickedListener() != null) {
                            TPart41LayoutPresenter.this.getOnItemViewClickedListener().onItemClicked(holder.getViewHolder(), holder.getItem(), realPosition, -1);
                        }
                    }
                });
            }
        }

        /**
         * The click handler is cleared only when a presenter listener exists, which matches the
         * condition under which one was attached.
         */
        @Override public void onViewUnbound(ItemTemplateAdapter.ViewHolder holder) {
            if (TPart41LayoutPresenter.this.getOnItemViewClickedListener() != null) {
                holder.getViewHolder().view.setOnClickListener(null);
            }
        }

    }

    /**
     * Sets up the grid and the item click handling. Overriding methods must call this one,
     * otherwise onCreateViewHolder throws.
     */
    protected void initializeViewHolder(ViewHolder holder) {
        if (mNumColumns == -1) {
            throw new IllegalStateException("Number of columns must be set");
        }

        // Column settings are applied once here, at creation, so changing the column count later
        // affects only holders created afterwards.
        holder.getGridView().setNumColumns(mNumColumns);
        holder.getGridView().setColumnWidth((int) holder.view.getContext().getResources().getDimension(R.dimen.dimen_272dp));
        holder.getGridView().setFocusUseDefault(true);
        holder.getGridView().setFocusScrollStrategy(1);
        holder.initialized = true;

        // Each initialized holder installs a new listener that replaces the previous one, so the
        // presenter always holds the most recent. Items must be PosterCard instances; positions
        // are reported one-based, so the first card reports rank "1".
        setOnItemViewClickedListener(new OnItemViewClickedListener() {
            @Override public void onItemClicked(Presenter.ViewHolder holder, Object item, int position, int childPosition) {
                PosterCard posterCard = (PosterCard) item;
                Logger.e(TAG, "T4002LayoutPresenter ItemViewClickedListener");
                HomeDataProvider.get().getHomeReportTools().onItemClick("10003", 9002, position + 1, posterCard.reportConfig);
                LePageJump.doInnerPageJump(holder.view.getContext(), posterCard.jump, "");
                reportHttpAction(posterCard, "310003_2", String.valueOf(position + 1));
            }
        });
        // A page view is reported for every view holder created, not once per presenter.
        reportHttpPgv("310003_2");
    }

    @Override public void onBindViewHolder(Presenter.ViewHolder holder, Object item, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // The bound item must be an AbstractDataAdapter; the item adapter wraps it and then binds
        // itself to this holder's grid.
        vh.adapter.setAdapter((AbstractDataAdapter) item);
        vh.adapter.bindRecyclerView(vh.getGridView());
    }

    public void setNumberOfColumns(int numColumns) {
        // Zero is accepted and stored; only negative counts are rejected. Storing the same value
        // again leaves the state unchanged.
        if (numColumns < 0) {
            throw new IllegalArgumentException("Invalid number of columns");
        } else if (mNumColumns != numColumns) {
            mNumColumns = numColumns;
        }
    }

    private void reportHttpPgv(String cur_url) {
        PvDataModel pvDataModel = PvDataModel.getBuilder().cur_url(cur_url).build();
        ReportTools.reportPv(pvDataModel);
    }

    /**
     * Uses the card's album id as pid, fixed zero codes and an empty target URL; the rank is set
     * after building because the builder does not take it.
     */
    private void reportHttpAction(PosterCard posterCard, String cur_url, String rank) {
        ActionDataModel actionDataModel = ActionDataModel.getBuilder().pid(String.valueOf(posterCard.iptvAlbumId))
                .ar("0").acode("0")
                .cur_url(cur_url).targetUrl("").build();
        actionDataModel.setRank(rank);
        ReportTools.reportAction(actionDataModel);
    }
}
