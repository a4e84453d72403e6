/*
 * Shows star work categories as a horizontal tab strip in a RecyclerView, one text tab per
 * StarCategoryModel. Binding hands each model to a TabViewHolder, which also reports clicks and
 * the default tab through the listener set here.
 */
package com.letv.search.plugin.detail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.log.Logger2;
import com.letv.search.plugin.R;
import com.letv.search.plugin.detail.model.StarCategoryModel;

import java.util.ArrayList;

public final class StarCategoryTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;

    /**
     * Replaced by the constructor's list, which is kept by reference and must not be null because
     * getItemCount reads its size.
     */
    private ArrayList<StarCategoryModel> categories = new ArrayList<>();
    /**
     * Package-visible so TabViewHolder and TabClickListener can read it when a tab is bound or
     * clicked.
     */
    OnTabClickListener tabClickListener;
    final Logger2 log = new Logger2("StarWorkTabAdapter");

    public StarCategoryTabAdapter(Context context, ArrayList<StarCategoryModel> models) {
        this.context = context;
        categories = models;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_star_worktab, parent, false);
        return new TabViewHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        final StarCategoryModel data = categories.get(position);
        // Stores a one-based position on the model, for example 1 for the first tab; the click
        // reports read it as tab_position.
        categories.get(position).setPositon(position + 1);
        TabViewHolder viewHolder = (TabViewHolder) vh;
        viewHolder.bind(data, position);
    }

    public final void setTabClickListener(OnTabClickListener technicalCheckListener) {
        this.tabClickListener = technicalCheckListener;
    }

    @Override
    public final int getItemCount() {
        return categories.size();
    }
}
