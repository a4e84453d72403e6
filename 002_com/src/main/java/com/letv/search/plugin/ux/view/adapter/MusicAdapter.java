/*
 * Adapter for music results (search type 1). Each row inflates the music item layout, and a
 * MusicHolder binds one MusicResult; no ViewTracker is handed to the holder here.
 */
package com.letv.search.plugin.ux.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.scaleview.ScreenAdapter;
import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.search.MusicResult;
import com.letv.search.plugin.ux.view.callback.IndexListener;
import com.letv.search.plugin.ux.view.holder.MusicHolder;

/**
 * 音乐结果列表适配器
 */
public final class MusicAdapter extends BaseResultAdapter<MusicResult> {

    public MusicAdapter(Context context, IndexListener callback, int maxCount) {
        super(context, callback, maxCount);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(R.layout.item_music, parent, false);
        ScreenAdapter.getInstance();
        return new MusicHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both checks must pass, so a null item or a holder of another type is left unbound.
        if (holder instanceof MusicHolder && items.get(position) instanceof MusicResult) {
            ((MusicHolder) holder).bind(items.get(position), position);
        }
        // The base call runs even when binding was skipped, so paging still advances near the end
        // of the list.
        super.onBindViewHolder(holder, position);
    }
}
