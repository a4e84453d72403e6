/*
 * Base view holder for a recommendation card row. It looks up the title and the horizontal
 * ResultListView in the inflated row and keeps the adapter that created it; subclasses fill both
 * views in bind.
 */
package com.letv.search.plugin.ux.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.recommend.RecommendCardModel;
import com.letv.search.plugin.ux.view.ResultListView;

/**
 * 起步推荐的卡片的ViewHolder的基类
 */
public abstract class HorizontalCardHolder extends RecyclerView.ViewHolder {

    TextView titleView;
    ResultListView listView;
    final RecommendListAdapter owner;

    public HorizontalCardHolder(RecommendListAdapter recommendListAdapter, View view) {
        super(view);
        this.owner = recommendListAdapter;
        // Both views must exist in the inflated layout, because subclasses use them without null
        // checks.
        titleView = (TextView) view.findViewById(R.id.horizontal_title);
        listView = (ResultListView) view.findViewById(R.id.horizontal_recyclerview);
    }

    public abstract void bind(RecommendCardModel model);
}
