/*
 * Adapts RecyclerView scroll callbacks by handing each onScrolled call, together with the
 * LinearLayoutManager given at construction, to the abstract onVerticalScrolled.
 */
package com.letv.tv.verticaldetail.helper;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class OnVerticalScrollListener extends RecyclerView.OnScrollListener {

    /**
     * The manager is fixed at construction and passed unchanged to every callback.
     */
    private final LinearLayoutManager mLayoutManager;

    public OnVerticalScrollListener(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        // dx and dy are forwarded as received, with no filtering by direction.
        onVerticalScrolled(mLayoutManager, rv, dx, dy);
    }

    public abstract void onVerticalScrolled(LinearLayoutManager layoutManager, RecyclerView recyclerView, int dx, int dy);
}
