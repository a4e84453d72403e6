/*
 * Relays RecyclerView scroll events to an optional custom listener set later, and passes each
 * scroll-state change to the block callback given at construction. State changes reach the custom
 * listener first, then the callback; scroll offsets go only to the custom listener.
 */
package com.letv.tv.home.view;

import android.support.v7.widget.RecyclerView;

import com.letv.core.log.Logger;

/**
 * Scrolling listener of RecycleView
 */

public class BlockRecycleViewScrollingListener extends RecyclerView.OnScrollListener {
    private static final String TAG = BlockRecycleViewScrollingListener.class.getSimpleName();

    /**
     * Stays null until setCustomListener is called; a null here is logged, not thrown.
     */
    private RecyclerView.OnScrollListener mCustomListener = null;
    private IBlockSmoothScrollingListener mIBlockSmoothScrollingListener = null;

    public BlockRecycleViewScrollingListener(IBlockSmoothScrollingListener iScrollListener) {
        mIBlockSmoothScrollingListener = iScrollListener;
    }

    /**
     * Passing null stops forwarding and makes each event log an error.
     */
    public void setCustomListener(RecyclerView.OnScrollListener customListener) {
        mCustomListener = customListener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (null != mCustomListener) {
            mCustomListener.onScrollStateChanged(recyclerView, newState);
        } else {
            Logger.e(TAG, "mCustomListener is NULL");
        }

        // Runs after the custom listener, so the callback sees the same newState after any custom
        // handling.
        if (null != mIBlockSmoothScrollingListener) {
            mIBlockSmoothScrollingListener.postScrolling(newState);
        } else {
            Logger.e(TAG, "IBlockSmoothScrollingListener is NULL");
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Offsets are not sent to the block callback, which only hears about state changes.
        if (null != mCustomListener) {
            mCustomListener.onScrolled(recyclerView, dx, dy);
        } else {
            Logger.e(TAG, "mCustomListener is NULL");
        }
    }

    public interface IBlockSmoothScrollingListener {
        void postScrolling(int newState);
    }
}
