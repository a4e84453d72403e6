/*
 * Item provider for a recommendation card whose count is the size of the model's data list, or
 * zero when the model or the list is missing.
 */
package com.letv.search.plugin.ux.view.adapter;

import com.letv.search.plugin.http.model.recommend.RecommendCardModel;

/**
 * 推荐卡片结果绑定者
 */
public abstract class RecommendCardProvider extends ItemProvider {

    private RecommendCardModel model;

    public RecommendCardProvider() {
        // Each card cell spans 2 columns and 5 rows.
        super(2, 5);
    }

    @Override
    public final int getCount() {
        return model != null && model.getDataList() != null && model.getDataList().size() > 0 ? model.getDataList().size() : 0;
    }

    public final void setModel(RecommendCardModel model) {
        this.model = model;
    }
}
