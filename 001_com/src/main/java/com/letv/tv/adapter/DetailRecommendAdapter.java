/*
 * Recommended-series adapter on top of DetailBaseAdapter: every item uses the same layout and a
 * DetailRecommendHolder, while the base class holds the model list and listener.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.view.View;

import com.letv.core.model.SeriesModel;
import com.letv.tv.R;
import com.letv.tv.adapter.holder.DetailHolder;
import com.letv.tv.adapter.holder.DetailRecommendHolder;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;

import java.util.List;

public class DetailRecommendAdapter extends DetailBaseAdapter<SeriesModel> {
    public DetailRecommendAdapter(Context context, List<SeriesModel> models,
                                  IRecyclerStateChangeListener stateChangeListener) {
        super(context, models, stateChangeListener);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.layout_detail_recommend_item;
    }

    @Override
    protected DetailHolder createHolder(View convertView, int position) {
        DetailHolder holder;
        holder = new DetailRecommendHolder(context, convertView, stateChangeListener);
        return holder;
    }

    /**
     * Checked state is not tracked for recommendations, so this does nothing.
     */
    @Override
    public void setCheckedPosition(int position) {}
}
