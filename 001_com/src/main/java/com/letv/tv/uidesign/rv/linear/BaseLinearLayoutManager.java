/*
 * A linear layout manager that turns smoothScrollToPosition into a scroll defined by the subclass,
 * then by default gives the target item focus. When a child has focus and the target view is
 * already laid out, the scroll and the focus request happen at once. Otherwise it jumps with
 * scrollToPosition and keeps the position pending. onLayoutChildren then finishes the work 200 ms
 * after the target view appears. needRequestFocusNextScroll affects only the next completed
 * scroll, because the flag returns to true afterward.
 */
package com.letv.tv.uidesign.rv.linear;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.letv.core.utils.HandlerUtils;

public abstract class BaseLinearLayoutManager extends LinearLayoutManager {
    /**
     * The list from the latest smoothScrollToPosition call; doScroll runs against it.
     */
    private RecyclerView mRecyclerView;
    private View mTargetView;
    private Integer needRequestFocusByOnLayoutItemPos;// 等待布局完成后再滚动并请求焦点的位置
    /**
     * Whether the next completed scroll requests focus on the target; it is reset to true after
     * each scroll that runs.
     */
    private boolean needRequestFocus = true;

    public BaseLinearLayoutManager(Context context) {
        super(context);
    }

    // 目标View已在布局中时直接滚动，否则先scrollToPosition，等onLayoutChildren回调后再处理
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        mRecyclerView = recyclerView;
        needRequestFocusByOnLayoutItemPos = position;
        // With no focused child, the target is not looked up; the pending position stays set, so
        // the next layout pass completes the scroll.
        if (getFocusedChild() == null) {
            this.scrollToPosition(position);
            return;
        } else {
            mTargetView = findViewByPosition(position);
            if (mTargetView == null) {
                this.scrollToPosition(position);
            } else {
                delayScrollBy(false);
                // Cleared so that a later layout pass does not scroll again.
                needRequestFocusByOnLayoutItemPos = null;
            }
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);

        if (needRequestFocusByOnLayoutItemPos != null) {
            mTargetView = findViewByPosition(needRequestFocusByOnLayoutItemPos);
            if (mTargetView != null) {
                // The scroll runs on the main handler 200 ms later and reads mRecyclerView and
                // mTargetView at that time, so a newer smoothScrollToPosition call in between
                // changes what gets scrolled.
                delayScrollBy(true);
                needRequestFocusByOnLayoutItemPos = null;
            }

        }
    }

    private void delayScrollBy(boolean isForceDelay) {
        if (isForceDelay) {
            HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    delayScrollBy(false);
                }
            }, 200);
        } else {
            if (mRecyclerView != null && mTargetView != null) {
                this.doScroll(mRecyclerView, mTargetView);
                if (needRequestFocus && mTargetView != null) {
                    mTargetView.requestFocus();
                }
                // Reset only when a scroll actually ran, so turning focus off lasts for exactly
                // one scroll.
                needRequestFocus = true;
            }
        }
    }

    public void needRequestFocusNextScroll(boolean need) {
        needRequestFocus = need;
    }

    /**
     * 将target滚动到合适的位置
     * 
     * @param mRecyclerView
     * @param target
     */
    abstract public void doScroll(RecyclerView mRecyclerView, View target);
}
