/*
 * Card row for recommended videos. The title is set once at creation, and each bind wraps the
 * model in a new RecommendVideoProvider that is handed to the horizontal list.
 */
package com.letv.search.plugin.ux.view.adapter;

import android.view.View;

import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.recommend.RecommendCardModel;
import com.letv.search.plugin.util2.PanoResourceProvider;

/**
 * 起步推荐视频的ViewHolder
 */
public final class RecommendVideoHolder extends HorizontalCardHolder {

    final RecommendListAdapter owner2;

    public RecommendVideoHolder(RecommendListAdapter recommendListAdapter, View view) {
        super(recommendListAdapter, view);
        this.owner2 = recommendListAdapter;
        titleView.setText(recommendListAdapter.context.getString(R.string.recommend_title_video));
        titleView.setTextColor(view.getResources().getColor(PanoResourceProvider.getSecondaryTextColor()));
    }

    @Override
    public final void bind(RecommendCardModel model) {
        // The model goes in twice: the constructor reference feeds createView, while setModel
        // feeds getCount in the base provider, so both are needed for cells to appear.
        RecommendCardProvider itemProvider = new RecommendVideoProvider(this,model);
        itemProvider.setPadding(owner2.leftPadding);
        itemProvider.setModel(model);
        listView.bindAdapter(itemProvider);
    }
}
