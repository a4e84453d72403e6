/*
 * Supplies video cells for the recommendation card. Each cell inflates the video item layout, and
 * a RecommendCardBinder fills it from the model at that index; the sizes are read from dimension
 * resources through the owning adapter.
 */
package com.letv.search.plugin.ux.view.adapter;

import android.view.View;

import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.recommend.RecommendCardModel;
import com.letv.search.plugin.ux.view.holder.RecommendCardBinder;

/**
 * 起步推荐视频卡片结果绑定者
 */
final class RecommendVideoProvider extends RecommendCardProvider {
    final RecommendVideoHolder owner;
    final RecommendCardModel model;

    RecommendVideoProvider(RecommendVideoHolder owner, RecommendCardModel model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public final View createView(int i) {
        // Inflated without a parent, so the layout root's own size parameters are not applied; the
        // cell size is reported separately by getWidth and getHeight.
        View inflate = owner.owner2.inflater.inflate(R.layout.recommend_item_video, null);
        RecommendCardBinder cardBinder = new RecommendCardBinder(inflate, i);
        cardBinder.bind(model);
        return inflate;
    }

    @Override
    public final int getWidth() {
        return (int) owner.owner2.resources.getDimension(R.dimen.dp_254_7);
    }

    @Override
    public final int getHeight() {
        return (int) owner.owner2.resources.getDimension(R.dimen.dp_190);
    }
}
