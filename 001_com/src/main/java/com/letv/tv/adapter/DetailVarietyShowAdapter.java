/*
 * Binds SeriesModel items into rows that use the movie trailer select layout. It leaves all
 * per-row work to DetailVarietyShowHolder, passing each holder the view, the state listener, the
 * context and a search focus listener.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.view.View;

import com.letv.core.model.SeriesModel;
import com.letv.tv.R;
import com.letv.tv.adapter.holder.DetailHolder;
import com.letv.tv.adapter.holder.DetailVarietyShowHolder;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;
import com.letv.tv.detail.listener.ISerachFocusListener;

import java.util.List;

public class DetailVarietyShowAdapter extends DetailBaseAdapter<SeriesModel> {


    public DetailVarietyShowAdapter(Context context, List<SeriesModel> models, IRecyclerStateChangeListener stateChangeListener, ISerachFocusListener serachFocusListener) {
        super(context, models, stateChangeListener);
        // The search focus listener is stored before any holder exists, so createHolder can hand
        // the same instance to every row.
        setSerachFocusListener(serachFocusListener);
    }

    @Override
    public void setCheckedPosition(int checkedPosition) {

    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.layout_letv_detail_movies_trailer_select_item;
    }

    @Override
    protected DetailHolder createHolder(View view, int viewType) {
        // Each holder gets the adapter's context, state listener and the search focus listener
        // stored in the constructor.
        return new DetailVarietyShowHolder(view, stateChangeListener, context, serachFocusListener);
    }

}
