/*
 * Keeps two fixed-size pools of inflated result cards, eight album cards and sixteen video cards,
 * and hands them out in rotation so a page reuses the same card objects instead of inflating a new
 * one per item. buildChildCache can fill both pools ahead of time on a worker thread, and
 * getAlbumView and getVideoView fill any shortfall themselves before taking a card. Each get call
 * moves the head card to the tail, binds the model and attaches the card if it has no parent.
 * onRecycle detaches the children but leaves the pools intact, so the next page reattaches the
 * same cards.
 */
package com.letv.leso.common.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.letv.core.scaleview.ScaleGridLayout;
import com.letv.core.thread.ThreadUtils;
import com.letv.leso.common.R;
import com.letv.leso.model.SearchResultModel;
import com.letv.leso.common.tools.ResourceManager;

import java.util.ArrayList;
import java.util.List;

public class SearchResultPageGrid extends ScaleGridLayout {

    /**
     * Pool size for album cards; once the list is full, the ninth getAlbumView call returns the
     * same card as the first and rebinds it.
     */
    private static final int MAX_ALBUM_VIEW_PER_PAGE = 8;
    private static final int MAX_VIDEO_VIEW_PER_PAGE = 16;

    private final List<SearchResultAlbumView> mAlbumViewCache = new ArrayList<>();
    private final List<SearchResultVideoView> mVideoViewCache = new ArrayList<>();
    private Thread mCacheThread;
    /**
     * Tops up both pools without handing cards out; it only adds while a list is below its limit,
     * so running it after a get call has already filled a pool adds nothing.
     */
    private final Runnable mBuildViewCacheRunnable = new Runnable() {
        @Override
        public void run() {
            // The background fill and the lazy fill in getAlbumView share this list, so both
            // lock the grid and only one of them fills or takes from the pools at a time.
            synchronized (SearchResultPageGrid.this) {
            while(mAlbumViewCache.size() < MAX_ALBUM_VIEW_PER_PAGE) {
                // The layout is chosen when each card is inflated, so cards already in the pool
                // keep the layout of the mode that was active at that time.
                int layout = ResourceManager.isLechildSearch() ? R.layout.search_result_album_lechild : R.layout.search_result_album;
                // Inflating with a null parent gives a detached card; the view with id
                // search_result_item_container must be a SearchResultAlbumView or the cast throws
                // ClassCastException.
                SearchResultAlbumView albumView = (SearchResultAlbumView) LayoutInflater.from(getContext()).inflate(layout, null)
                        .findViewById(R.id.search_result_item_container);
                mAlbumViewCache.add(albumView);
            }

            while(mVideoViewCache.size() < MAX_VIDEO_VIEW_PER_PAGE) {
                int layout = ResourceManager.isLechildSearch() ? R.layout.search_result_video_lechild : R.layout.search_result_video;
                SearchResultVideoView videoView = (SearchResultVideoView) LayoutInflater.from(getContext()).inflate(layout, null)
                        .findViewById(R.id.search_result_item_container);
                mVideoViewCache.add(videoView);
            }
            }
        }
    };

    public SearchResultPageGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Thread getCacheThread() {
        return mCacheThread;
    }

    public void setCacheThread(Thread cacheThread) {
        mCacheThread = cacheThread;
    }

    /**
     * Lets the 24 cards (8 + 16) inflate off the calling thread; calling it is optional because
     * both get methods fill the pools on demand.
     */
    public void buildChildCache(){
        ThreadUtils.startRunInSingleThread(mBuildViewCacheRunnable);
    }

    /**
     * Takes the same lock as the background fill, so it never sees a pool that is still being
     * filled, and returns the card handed out least recently, rebound to item.
     */
    public synchronized SearchResultAlbumView getAlbumView(SearchResultModel item) {
        while(mAlbumViewCache.size() < MAX_ALBUM_VIEW_PER_PAGE) {
            int layout = ResourceManager.isLechildSearch() ? R.layout.search_result_album_lechild : R.layout.search_result_album;
            SearchResultAlbumView albumView = (SearchResultAlbumView) LayoutInflater.from(getContext()).inflate(layout, null)
                    .findViewById(R.id.search_result_item_container);
            mAlbumViewCache.add(albumView);
        }

        // Rotation example: with cards A..H the first call returns A and leaves B..H,A, so A comes
        // back on the ninth call.
        SearchResultAlbumView view = mAlbumViewCache.remove((0));
        mAlbumViewCache.add(view);
        view.setSearchResultModel(item);

        // A card that is already a child only gets new data; a card detached by onRecycle is
        // appended again, so after a recycle the children follow the order of the get calls.
        if (view.getParent() == null) {
            addView(view);
        }

        return view;
    }

    public synchronized SearchResultVideoView getVideoView(SearchResultModel item) {
        while(mVideoViewCache.size() < MAX_VIDEO_VIEW_PER_PAGE) {
            int layout = ResourceManager.isLechildSearch() ? R.layout.search_result_video_lechild : R.layout.search_result_video;
            SearchResultVideoView videoView = (SearchResultVideoView) LayoutInflater.from(getContext()).inflate(layout, null)
                    .findViewById(R.id.search_result_item_container);
            mVideoViewCache.add(videoView);
        }

        SearchResultVideoView view = mVideoViewCache.remove((0));
        mVideoViewCache.add(view);
        view.setSearchResultModel(item);

        if (view.getParent() == null) {
            addView(view);
        }

        return view;
    }

    /**
     * Detaches the children without requesting a layout pass; the pooled cards keep their old
     * models until a get call rebinds them.
     */
    public void onRecycle() {
        removeAllViewsInLayout();
    }
}
