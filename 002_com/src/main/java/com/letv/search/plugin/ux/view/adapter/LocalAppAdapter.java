/*
 * Adapter for installed-app results (search type 4). It inflates the local app item layout and
 * binds each LocalAppInfo through a LocalAppHolder together with the shared ViewTracker.
 */
package com.letv.search.plugin.ux.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.scaleview.ScreenAdapter;
import com.letv.search.plugin.R;
import com.letv.search.plugin.search.local.app.LocalAppInfo;
import com.letv.search.plugin.ux.view.callback.IndexListener;
import com.letv.search.plugin.ux.view.holder.LocalAppHolder;

/**
 * 本地应用结果适配器
 */
public final class LocalAppAdapter extends BaseResultAdapter<LocalAppInfo> {

    public LocalAppAdapter(Context context, IndexListener callback, int maxCount) {
        super(context, callback, maxCount);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(R.layout.item_local_app, parent, false);
        ScreenAdapter.getInstance();
        return new LocalAppHolder(view);
    }

    /**
     * Unlike the other result adapters, this bind does not call the base onBindViewHolder, so
     * scrolling here never asks the IndexListener for another page.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LocalAppHolder) {
            ((LocalAppHolder) holder).setListener(actionListener);
            // A null item is skipped, since instanceof is false for null.
            if ((items.get(position) instanceof LocalAppInfo)) {
                ((LocalAppHolder) holder).bind(items.get(position), position);
            }
        }
    }
}
