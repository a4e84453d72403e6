/*
 * Adapter for the starting recommendations screen, with at most two rows. Position 0 is always the
 * no-data message (type 1), and position 1 is the video card row (type 201), present only when the
 * model's data list is non-empty. setData stores the model and keyword, and clear empties the
 * list; both toggle the message through a weak reference to its holder. The card row gets the
 * whole model and builds a new provider on each bind.
 */
package com.letv.search.plugin.ux.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.log.Logger2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.recommend.RecommendCardModel;
import com.letv.search.plugin.ux.view.HorizontalLinearLayoutManager;

import java.lang.ref.WeakReference;

/**
 * 起步推荐列表适配器
 */
public final class RecommendListAdapter extends RecyclerView.Adapter {

    private Logger2 logger = new Logger2("RecommendListAdapter");

    public HorizontalLinearLayoutManager layoutManager;
    public Context context;
    LayoutInflater inflater;
    /**
     * Padding passed to each card provider through setPadding in RecommendVideoHolder.
     */
    int leftPadding;
    Resources resources;

    private int cardWidth;
    private int topPadding;

    private RecommendCardModel model;
    private String keyword;
    /**
     * Weak, so the adapter does not keep a recycled holder alive. The toggles do nothing if the
     * holder was never created or has been collected.
     */
    private WeakReference<NoDataHolder> holderRef;

    public RecommendListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        resources = this.context.getResources();
        leftPadding = (int) resources.getDimension(R.dimen.dp_42);
        cardWidth = (int) resources.getDimension(R.dimen.dp_72);
        topPadding = (int) resources.getDimension(R.dimen.dp_42);
        layoutManager = new HorizontalLinearLayoutManager(this.context, 0, false);
    }

    private void setNoDataVisible(boolean isVisible) {
        if (null != holderRef) {
            NoDataHolder holder = holderRef.get();
            if (null != holder) {
                holder.setVisible(isVisible);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.horizontal_view, parent, false);
        RecyclerView.ViewHolder holder = null;
        switch (i) {
            case 1:
                holder = new NoDataHolder(this, inflater.inflate(R.layout.search_no_data_view, parent, false));
                // Only the latest no-data holder is remembered, because creating another one
                // replaces the reference.
                holderRef = new WeakReference<>((NoDataHolder) holder);
                break;
            case 201:
                holder = new RecommendVideoHolder(this, view);
                break;
        }
        return holder;
    }

    /**
     * Empties the model's own list in place, so anyone else holding that list sees it emptied too,
     * then refreshes so the count drops to 1.
     */
    public final void clear() {
        setNoDataVisible(false);
        if (model != null) {
            if (model.getDataList() != null) {
                model.getDataList().clear();
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof HorizontalCardHolder) {
            ((HorizontalCardHolder) holder).bind(model);
        } else if (holder instanceof NoDataHolder) {
            ((NoDataHolder) holder).bindKeyword(keyword);
        }
    }

    /**
     * Shows the message and stores the data, but does not notify observers itself.
     */
    public final void setData(RecommendCardModel recommendModel, String keyword) {
        setNoDataVisible(true);
        if (recommendModel != null && recommendModel.getDataList() != null) {
            logger.info("setData searchData size = " + recommendModel.getDataList().size());
        }
        model = recommendModel;
        this.keyword = keyword;
    }

    @Override
    public final int getItemViewType(int i) {
        return i == 0 ? 1 : 201;
    }

    @Override
    public final int getItemCount() {
        boolean hasData = this.model != null && this.model.getDataList() != null && this.model.getDataList().size() > 0;
        // One row for the message and two when there are cards, so a model with 8 entries gives 2.
        int count = 1;
        if (hasData) {
            count = 2;
        }
        return count;
    }
}
