/*
 * Adapter for general search results (search type 0). getItemViewType maps each result class to a
 * number, onCreateViewHolder turns that number into the matching ResultHolder over one shared
 * layout, and onBindViewHolder binds the item before the base class handles paging. The two
 * switches must stay in step, since a type without a holder case returns no holder.
 */
package com.letv.search.plugin.ux.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.scaleview.ScreenAdapter;
import com.letv.search.plugin.R;
import com.letv.search.plugin.http.model.search.AlbumResult;
import com.letv.search.plugin.http.model.search.BaseResult;
import com.letv.search.plugin.http.model.search.LiveCarouselResult;
import com.letv.search.plugin.http.model.search.LiveMusicResult;
import com.letv.search.plugin.http.model.search.LiveSportResult;
import com.letv.search.plugin.http.model.search.StarResult;
import com.letv.search.plugin.http.model.search.SubjectResult;
import com.letv.search.plugin.http.model.search.VideoResult;
import com.letv.search.plugin.ux.view.callback.IndexListener;
import com.letv.search.plugin.ux.view.holder.AlbumItemViewHolder;
import com.letv.search.plugin.ux.view.holder.LiveProgramHolder;
import com.letv.search.plugin.ux.view.holder.ResultHolder;
import com.letv.search.plugin.ux.view.holder.StarHolder;
import com.letv.search.plugin.ux.view.holder.SubjectHolder;
import com.letv.search.plugin.ux.view.holder.VideoHolder;

/**
 * 搜索结果适配器
 */
public final class SearchResultAdapter extends BaseResultAdapter<BaseResult> {

    public SearchResultAdapter(Context context, IndexListener callback, int maxCount) {
        super(context, callback, maxCount);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // All holder kinds share the same inflated layout and differ only in how they bind.
        View view = inflater.inflate(R.layout.search_result_video_view, parent, false);
        ScreenAdapter.getInstance();
        ResultHolder videoItemViewHolder = null;
        switch (type) {
            case 1:
                videoItemViewHolder = new AlbumItemViewHolder(view);
                break;
            case 2:
                videoItemViewHolder = new VideoHolder(view);
                break;
            case 3:
                videoItemViewHolder = new StarHolder(view);
                break;
            case 4:
                videoItemViewHolder = new SubjectHolder(view);
                break;
            // The three live result kinds share one holder class.
            case 5:
            case 6:
            case 7:
                videoItemViewHolder = new LiveProgramHolder(view);
                break;
            default:
                break;
        }
        return videoItemViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With the two columns used for this search type, positions 0 and 1 form the top row, and
        // their up-focus target is cleared to NO_ID.
        if (position < 2) {
            holder.itemView.setNextFocusUpId(View.NO_ID);
        }
        ((ResultHolder) holder).setListener(actionListener);
        ((ResultHolder) holder).bind(items.get(position), position);
        // The holder casts above assume every created holder is a ResultHolder; the base call then
        // checks whether to request the next page.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public final int getItemViewType(int position) {
        // Zero covers positions out of range, null items and result classes not listed; for
        // example, a VideoResult gives 2 and a LiveCarouselResult gives 7.
        int type = 0;
        if (items != null && position < items.size() && items.get(position) instanceof BaseResult) {
            BaseResult baseResult = items.get(position);
            // The checks run in this order, so an item matching several classes takes the first
            // listed type.
            if (baseResult instanceof AlbumResult) {
                type = 1;
            } else if (baseResult instanceof VideoResult) {
                type = 2;
            } else if (baseResult instanceof StarResult) {
                type = 3;
            } else if (baseResult instanceof SubjectResult) {
                type = 4;
            } else if (baseResult instanceof LiveSportResult) {
                type = 5;
            } else if (baseResult instanceof LiveMusicResult) {
                type = 6;
            } else if (baseResult instanceof LiveCarouselResult) {
                type = 7;
            }
        }
        return type;
    }
}
