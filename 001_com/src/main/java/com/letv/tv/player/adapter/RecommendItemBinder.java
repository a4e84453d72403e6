package com.letv.tv.player.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.letv.tv.model.AlbumListForSingleVideo;

/**
 * Makes and fills the recommendation rows' items.
 */
public interface RecommendItemBinder {
    View createItemView(ViewGroup parent);

    void bind(View itemView, AlbumListForSingleVideo item);
}
