/*
 * Hosts search-result cards in a grid and recycles them from two pools: eight album cards and
 * sixteen video cards, inflated on first use. Each obtain call rotates its pool, rebinds the
 * oldest card to the given model, and attaches the card only if it has no parent. clearViews
 * detaches cards but keeps the pools, while release also empties the pools so the next obtain
 * inflates new cards. Refresh work is posted as one GridRefreshTask built for this grid.
 */
package com.letv.leso.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.letv.core.utils.ThreadUtils;
import com.letv.core.scaleview.ScaleCalculator;
import com.letv.core.scaleview.ScaleGridLayout;
import com.letv.leso.IdRes;
import com.letv.leso.LayoutRes;
import com.letv.leso.model.SearchResultModel;

import java.util.ArrayList;
import java.util.List;

public class SearchResultPageGrid extends ScaleGridLayout {

    public SearchResultPageGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    final List<SearchResultAlbumView> albumViews = new ArrayList<SearchResultAlbumView>();
    final List<SearchResultVideoView> videoViews = new ArrayList<SearchResultVideoView>();

    public final SearchResultAlbumView obtainAlbumView(SearchResultModel binder) {
        // Fills the pool up to eight cards on the first call; later calls skip the loop until
        // release empties it.
        while (albumViews.size() < 8) {
            Context context = getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View item = inflater.inflate(LayoutRes.search_result_album_item, null);
            final SearchResultAlbumView searchView = (SearchResultAlbumView) item.findViewById(IdRes.search_result_item);
            ScaleCalculator.getInstance();
            ScaleCalculator.scaleView((View) searchView);
            albumViews.add(searchView);
        }

        // Moving the head to the tail hands cards out round-robin, so the ninth call after filling
        // rebinds the card returned by the first call.
        final SearchResultAlbumView searchView = albumViews.remove(0);
        albumViews.add(searchView);

        searchView.bind(binder);
        // A card still attached from an earlier call is only rebound. Calling addView again on a
        // view that already has a parent would throw IllegalStateException.
        if (searchView.getParent() == null) {
            addView(searchView);
        }
        return searchView;
    }

    public final SearchResultVideoView obtainVideoView(SearchResultModel binder) {
        // Same rotation as the album pool, with sixteen cards.
        while (videoViews.size() < 16) {
            Context context = getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            View item = inflater.inflate(LayoutRes.search_result_video_item, null);
            final SearchResultVideoView searchView = (SearchResultVideoView) item.findViewById(IdRes.search_result_item);
            ScaleCalculator.getInstance();
            ScaleCalculator.scaleView((View) searchView);
            videoViews.add(searchView);
        }

        final SearchResultVideoView searchView = videoViews.remove(0);
        videoViews.add(searchView);

        searchView.bind(binder);
        if (searchView.getParent() == null) {
            addView(searchView);
        }
        return searchView;
    }

    private final Runnable refreshTask = new GridRefreshTask(this);
    /**
     * Only stored and returned by the accessors below.
     */
    private Thread refreshThread;

    public final Thread getRefreshThread() {
        return refreshThread;
    }

    public final void setRefreshThread(Thread refreshThread) {
        this.refreshThread = refreshThread;
    }

    public final void postRefresh() {
        ThreadUtils.post(refreshTask);
    }

    public final void clearViews() {
        // removeAllViewsInLayout detaches the cards without requesting a layout. Pooled cards then
        // have no parent, so the next obtain call adds them again.
        removeAllViewsInLayout();
    }

    /** Drops the cards and their pools when the board closes. */
    public final void release() {
        removeAllViewsInLayout();
        albumViews.clear();
        videoViews.clear();
    }
}
