/*
 * Binds SeriesModel items for the detail page's foreshow row. DetailBaseAdapter receives the
 * context, list and state listener. This subclass gives every position the same layout and wraps
 * each inflated view in a DetailForeshowHolder that shares that listener.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.view.View;

import com.letv.core.model.SeriesModel;
import com.letv.tv.R;
import com.letv.tv.adapter.holder.DetailForeshowHolder;
import com.letv.tv.adapter.holder.DetailHolder;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;

import java.util.List;

public class NewDetailForeshowAdapter extends DetailBaseAdapter<SeriesModel> {

    public NewDetailForeshowAdapter(Context context, List<SeriesModel> list, IRecyclerStateChangeListener listener) {
        super(context, list, listener);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.layout_detail_foreshow_item;
    }

    /**
     * Checked state is ignored; nothing changes for any position.
     */
    @Override
    public void setCheckedPosition(int position) {
    }

    @Override
    protected DetailHolder createHolder(View itemView, int position) {
        return new DetailForeshowHolder(context, itemView, stateChangeListener);
    }
}
