/*
 * Adapter for app search results, used for search types 2 and 3. Each row inflates the app item
 * layout, and an AppItemViewHolder binds one AppResult. Binding also hands the shared ViewTracker
 * to the holder and then defers to the base class for paging.
 */
package com.letv.search.plugin.ux.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.scaleview.ScreenAdapter;
import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.search.AppResult;
import com.letv.search.plugin.ux.view.callback.IndexListener;
import com.letv.search.plugin.ux.view.holder.AppItemViewHolder;

/**
 * 应用结果适配器
 */
public final class AppListAdapter extends BaseResultAdapter<AppResult> {

    public AppListAdapter(Context context, IndexListener callback, int maxCount) {
        super(context, callback, maxCount);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parents, int type) {
        View view = inflater.inflate(R.layout.item_app, parents, false);
        ScreenAdapter.getInstance();
        return new AppItemViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AppItemViewHolder) {
            ((AppItemViewHolder) holder).setListener(actionListener);
            // A null item is skipped here, since instanceof is false for null.
            if (items.get(position) instanceof AppResult) {
                ((AppItemViewHolder) holder).bindApp(items.get(position), position);
            }
        }
        // Calling the base method after binding lets it request the next page when this position
        // nears the end of the list.
        super.onBindViewHolder(holder, position);
    }
}
