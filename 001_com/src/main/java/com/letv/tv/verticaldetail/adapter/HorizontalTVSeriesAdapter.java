/*
 * Lists a detail model's positive series followed by its added positive series in one horizontal
 * list. The combined list is built once at construction and drives the item count and each item's
 * stable id. Binding goes through the base adapter with the shared model, and holders receive the
 * series click listener.
 */
package com.letv.tv.verticaldetail.adapter;

import android.view.View;

import com.letv.core.model.DetailModel;
import com.letv.core.model.SeriesModel;
import com.letv.tv.R;
import com.letv.tv.verticaldetail.model.ItemVideoSeriesModel;
import com.letv.tv.verticaldetail.viewholder.HorizontalListBaseHolder;
import com.letv.tv.verticaldetail.viewholder.HorizontalTVSeriesHolder;
import com.letv.tv.verticaldetail.viewholder.OnSeriesItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HorizontalTVSeriesAdapter extends HorizontalListBaseAdapter<ItemVideoSeriesModel> {

    private final OnSeriesItemClickListener mItemClickListener;
    private final List<SeriesModel> mSeries;

    public HorizontalTVSeriesAdapter(ItemVideoSeriesModel model, OnSeriesItemClickListener clickListener) {
        super(model);
        mSeries = combineSeriesModels(model.getDetailModel());
        mItemClickListener = clickListener;
        setHasStableIds(true);
    }

    /**
     * Builds a new list with the positive series first, then the added series, skipping either one
     * when it is null. For example, 10 positive and 2 added entries give 12 items, with the added
     * ones at positions 10 and 11. Returns null when data is null.
     */
    private List<SeriesModel> combineSeriesModels(DetailModel data) {
        List<SeriesModel> seriesList = null;
        if (data != null) {
            seriesList = new ArrayList<>();
            if (data.getPositiveSeries() != null) {
                seriesList.addAll(data.getPositiveSeries());
            }
            if (data.getPositiveAddSeries() != null) {
                seriesList.addAll(data.getPositiveAddSeries());
            }
        }
        return seriesList;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.layout_vertical_detail_tv_series_item;
    }

    @Override
    public int getItemCount() {
        return mSeries.size();
    }

    @Override
    protected HorizontalListBaseHolder createItemHolder(View view, int viewType) {
        return new HorizontalTVSeriesHolder(view, mItemClickListener);
    }

    @Override
    public long getItemId(int position) {
        // Id is the entry's hashCode, and the base bind copies it into the item view's id.
        return mSeries.get(position).hashCode();
    }
}
