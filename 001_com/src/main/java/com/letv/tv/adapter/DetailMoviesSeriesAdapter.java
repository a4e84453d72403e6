/*
 * Binds the series entries of a film detail page to a RecyclerView, using one trailer item layout
 * for every view type and DetailMoviesTrailerHolder holders that also receive the search-focus
 * listener.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.view.View;

import com.letv.core.model.SeriesModel;
import com.letv.core.utils.DevicesUtils;
import com.letv.tv.R;
import com.letv.tv.adapter.holder.DetailHolder;
import com.letv.tv.adapter.holder.DetailMoviesTrailerHolder;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.detail.listener.ISerachFocusListener;

import java.util.List;

/**
 * 电影系列选集适配器
 */
public class DetailMoviesSeriesAdapter extends DetailBaseAdapter<SeriesModel> {
    private final int mDevType;
    public DetailMoviesSeriesAdapter(Context context,
                                     List<SeriesModel> models,
                                     IRecyclerStateChangeListener stateChangeListener,
                                     ISerachFocusListener serachFocusListener) {
        super(context, models, stateChangeListener);
        mDevType = DevicesUtils.getPDevType();
        // Set through the base setter so that holders built later in createHolder receive it.
        setSerachFocusListener(serachFocusListener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.layout_letv_detail_movies_trailer_select_item;
    }

    @Override
    public void setCheckedPosition(int position) {

    }

    @Override
    protected DetailHolder createHolder(View view, int viewType) {
        return new DetailMoviesTrailerHolder(view, stateChangeListener, context, serachFocusListener);
    }
}
