/*
 * Binds DetailActorModel items for the detail page. DetailBaseAdapter receives the context, list
 * and state listener. This subclass supplies one layout for every position and wraps each inflated
 * view in a DetailActorsHolder that shares the same listener.
 */
package com.letv.tv.adapter;

import android.content.Context;
import android.view.View;

import com.letv.core.model.DetailActorModel;
import com.letv.tv.R;
import com.letv.tv.adapter.holder.DetailActorsHolder;
import com.letv.tv.adapter.holder.DetailHolder;
import com.letv.tv.detail.listener.IRecyclerStateChangeListener;

import java.util.List;

public class NewDetailActorsAdapter extends DetailBaseAdapter<DetailActorModel> {

    public NewDetailActorsAdapter(Context context, List<DetailActorModel> list, IRecyclerStateChangeListener listener) {
        super(context, list, listener);
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.layout_new_detail_actors_item;
    }

    /**
     * Checked state is ignored here; the method does nothing for any position.
     */
    @Override
    public void setCheckedPosition(int position) {
    }

    @Override
    protected DetailHolder createHolder(View itemView, int position) {
        return new DetailActorsHolder(context, itemView, stateChangeListener);
    }
}
