/*
 * Scroll listener that relays RecyclerView callbacks to an optional custom listener and reports
 * each scroll-state change to an IBlockSmoothScrollingListener. State changes go to the custom
 * listener first and then to the block listener; onScrolled goes only to the custom listener. A
 * missing target is logged as an error and skipped, so either one may be null.
 */
package com.letv.tv.uidesign.view;

import android.support.v7.widget.RecyclerView;

import com.letv.core.log.Logger;

/**转发滚动事件, 并把滚动状态通知给IBlockSmoothScrollingListener*/
public class BlockRecycleViewScrollingListener extends RecyclerView.OnScrollListener {
    private static final String TAG = BlockRecycleViewScrollingListener.class.getSimpleName();
    private RecyclerView.OnScrollListener mCustomListener = null;
    private IBlockSmoothScrollingListener mIBlockSmoothScrollingListener;
    public interface IBlockSmoothScrollingListener {
        public void postScrolling(int newState);
    }
    public BlockRecycleViewScrollingListener(IBlockSmoothScrollingListener paraIBlockSmoothScrollingListener) {
        mIBlockSmoothScrollingListener = paraIBlockSmoothScrollingListener;
    }
    /**
     * Can be set or replaced at any time; the new listener receives the next callback.
     */
    public void setCustomListener(RecyclerView.OnScrollListener paraListener) {
        mCustomListener = paraListener;
    }
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if(mCustomListener != null) {
            mCustomListener.onScrollStateChanged(recyclerView, newState);
        }else {
            Logger.e(TAG, "mCustomListener is NULL");
        }
        // The new state is passed on even when no custom listener exists, since the two targets
        // are checked independently.
        if(mIBlockSmoothScrollingListener != null) {
            mIBlockSmoothScrollingListener.postScrolling(newState);
        }else {
            Logger.e(TAG, "IBlockSmoothScrollingListener is NULL");
        }
    }
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if(mCustomListener != null) {
            mCustomListener.onScrolled(recyclerView, dx, dy);
        }else {
            Logger.e(TAG, "mCustomListener is NULL");
        }
    }
}
