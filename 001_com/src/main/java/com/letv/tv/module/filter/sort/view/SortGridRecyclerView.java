/*
 * Grid RecyclerView for remote-control navigation that handles the up, down and right D-pad keys
 * itself. From the focused child's layout position it computes a target position, stores it in
 * lastFocusViewPos and passes it to BaseGridLayoutManager.smoothScrollToPosition, which moves
 * focus. Key-downs closer together than MIN_OPT_INTERVAL are consumed without moving, and each
 * key-up returns the result of its key-down. lastFocusViewPos also decides where focus goes when
 * the grid regains it. An optional left neighbour view and an OnSpeciallyKeyListener let focus or
 * handling leave the grid at its edges.
 */
package com.letv.tv.module.filter.sort.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.letv.core.log.Logger;
import com.letv.core.utils.DevicesUtils;

import java.lang.ref.WeakReference;

public class SortGridRecyclerView extends BaseRecyclerView {

    private static final String TAG = "BaseGridRecyclerView";

    private BaseGridLayoutManager mGridLayoutManager;
    private OnSpeciallyKeyListener mOnSpeciallyKeyListener;

    /**
     * Time in ms of the last key-down that was acted on; the throttle measures from it.
     */
    private long lastOptTime = 0;
    /**
     * Result of the last direction key-down, reused for the matching key-up. It is null once that
     * key-up has been handled.
     */
    private Boolean lastDirKeyDownHandle = false;
    /**
     * Last position targeted by navigation, -1 until the first move.
     */
    private int lastFocusViewPos = -1;

    private WeakReference<View> nextFocusLeftView = null;
    private WeakReference<View> nextFocusUpView = null;
    /**
     * Throttle window in ms: 300 on low-cost devices, 200 otherwise.
     */
    private final int MIN_OPT_INTERVAL;

    public SortGridRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        if (DevicesUtils.isLowCostDevice()) {
            MIN_OPT_INTERVAL = 300;
        } else {
            MIN_OPT_INTERVAL = 200;
        }
    }

    public SortGridRecyclerView(Context context) {
        this(context, null);
    }

    public SortGridRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setLayoutManager(LayoutManager layoutManager) {
        super.setLayoutManager(layoutManager);
        // A layout manager of any other type is rejected with ClassCastException; the navigation
        // code below relies on BaseGridLayoutManager's row and column helpers.
        if (!(layoutManager instanceof BaseGridLayoutManager)) {
            throw new ClassCastException(
                    layoutManager.getClass()
                            + " cannot cast to "
                            + BaseGridLayoutManager.class);
        }
        mGridLayoutManager = (BaseGridLayoutManager) layoutManager;
        // The item view cache is sized to one row, the span count.
        setItemViewCacheSize(mGridLayoutManager.getSpanCount());
    }

    @Override
    public BaseGridLayoutManager getLayoutManager() {
        return mGridLayoutManager;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction,
                                                  Rect previouslyFocusedRect) {
        boolean handled;

        Logger.print(TAG, "onRequestFocusInDescendants  dir :" + direction + " , lastFocusViewPos :" + lastFocusViewPos + " , previouslyFocusedRect :" + previouslyFocusedRect);
        // Once a position has been targeted, focus entering the grid is sent there. The move is
        // posted to run after this call, and true is returned at once before any child has focus.
        if (lastFocusViewPos >= 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    dealScrollToPos(lastFocusViewPos);
                }
            });
            handled = true;
        } else {
            handled = super.onRequestFocusInDescendants(direction,
                    previouslyFocusedRect);
        }

        return handled;
    }

    public void setNextFocusLeftView(View view) {
        nextFocusLeftView = new WeakReference<>(view);
    }

    public void setNextFocusUpView(View view) {
        nextFocusUpView = new WeakReference<>(view);
    }

    /**
     * Returns null when never set or when the weakly held view has been collected.
     */
    public View getNextFocusLeftView() {
        if (nextFocusLeftView != null && nextFocusLeftView.get() != null) {
            return nextFocusLeftView.get();
        } else {
            return null;
        }
    }

    public View getNextFocusUpView() {
        if (nextFocusUpView != null && nextFocusUpView.get() != null) {
            return nextFocusUpView.get();
        } else {
            return null;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        boolean handled;

        // Left and all other keys go to the default dispatch, so doKeyEventLeft runs only when
        // called directly.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                handled = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    lastDirKeyDownHandle = handleKeyActionDown(event);
                    handled = lastDirKeyDownHandle;
                } else if (KeyEvent.ACTION_UP == event.getAction()) {
                    // Null means no direction key-down was seen since the last key-up, and the
                    // key-up is then reported as not handled.
                    if (lastDirKeyDownHandle != null) {
                        handled = lastDirKeyDownHandle;
                    } else {
                        handled = false;
                    }
                    lastDirKeyDownHandle = null;
                }
                break;
            default:
                handled = super.dispatchKeyEvent(event);
                break;
        }

        return handled;
    }

    private boolean handleKeyActionDown(KeyEvent event) {
        boolean handle = true;

        long optCurTime = System.currentTimeMillis();
        // Inside the window the key is consumed without moving and lastOptTime is not updated, so
        // a held key moves at most once per interval.
        if (optCurTime - lastOptTime < MIN_OPT_INTERVAL) {
            return true;
        }

        lastOptTime = optCurTime;

        // With no focused child, or a child with no layout position, handle stays true and the key
        // is still consumed.
        View view = getFocusedChild();
        if (null != view) {
            int position = getChildLayoutPosition(view);
            if (position != NO_POSITION) {

                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        handle = doKeyEventUp(position, event);
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        handle = doKeyEventDown(position);
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        handle = doKeyEventLeft(position);
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        handle = doKeyEventRight(position);
                        break;
                    default:
                        handle = false;
                        break;
                }
            }
        }

        return handle;
    }

    /**
     * 往左按
     */
    public boolean doKeyEventLeft(int position) {
        // From the leftmost column, a set left neighbour takes focus. Otherwise focus moves to the
        // previous position, wrapping to the end of the row above, and nothing moves at position
        // 0. Always returns true.
        if (getNextFocusLeftView() != null && isMostLeftItem(position)) {
            getNextFocusLeftView().requestFocus();
        } else {
            int newPosition = position - 1;
            if (newPosition >= 0) {
                dealScrollToPos(newPosition);
            }
        }

        return true;
    }

    /**
     * 往右按
     */
    public boolean doKeyEventRight(int postion) {
        // Moves to the next position, wrapping to the start of the next row. At the last item
        // nothing moves, but the key is still consumed.
        int newPosition = postion + 1;
        if (newPosition < this.getAdapter().getItemCount()) {
            dealScrollToPos(newPosition);
        }

        return true;
    }

    /**
     * 往上按
     */
    public boolean doKeyEventUp(int postion, KeyEvent event) {
        boolean handle;
        int spancount = mGridLayoutManager.getSpanCount();

        // In the first row the key is reported as not handled, so focus can move above the grid.
        // Otherwise focus moves up one row, e.g. from 7 to 4 with 3 columns.
        if (postion < spancount) {
            handle = false;
        } else {
            dealScrollToPos(postion - spancount);
            handle = true;
        }

        return handle;
    }

    /**
     * 往下按
     */
    public boolean doKeyEventDown(int postion) {
        int spancount = mGridLayoutManager.getSpanCount();

        int itemcount = this.getAdapter().getItemCount();
        // With 10 items in 3 columns: rowcount = row of item 9 + 1 = 4, and the last row holds 10
        // % 3 = 1 item. Position 7 moves to min(10, 9) = 9. Position 9 is in the last row and goes
        // to the else branch. When the count divides evenly, e.g. 9 items, the last row counts as
        // a full 3.
        int rowcount = mGridLayoutManager.getRowIndex(itemcount - 1) + 1;
        int curRow = mGridLayoutManager.getRowIndex(postion);

        int lastRowitemcount = itemcount % spancount;
        lastRowitemcount = lastRowitemcount == 0 ? spancount : lastRowitemcount;

        if (postion < itemcount - lastRowitemcount && (curRow < 1 || rowcount > 2)) {
            dealScrollToPos(Math.min(postion + spancount, itemcount - 1));
        } else {
            // Without a listener the bottom-row move still happens, clamped to the last item; from
            // position 9 of 10 it stays at 9.
            if (mOnSpeciallyKeyListener != null) {
                mOnSpeciallyKeyListener.onBottomKeyEventDown();
            } else {
                dealScrollToPos(Math.min(postion + spancount, itemcount - 1));
            }
        }

        return true;
    }

    /**
     * The only writer of lastFocusViewPos, so every navigation path records its target before
     * scrolling.
     */
    public void dealScrollToPos(int position) {
        lastFocusViewPos = position;
        smoothScrollToPosition(position);
    }

    /**
     * 恢复到上次获得焦点的item
     */
    public void handleRequestFocus() {
        Logger.print(TAG, "handleRequestFocus  :" + lastFocusViewPos);
        // Does nothing until some position has been targeted.
        if (lastFocusViewPos != -1) {
            dealScrollToPos(lastFocusViewPos);
        }
    }

    /**
     * 第一个item完整显示，或上次焦点在第一个item
     */
    public boolean isFirstItemCompletelyVisible() {
        // True when position 0 is fully on screen or was the last target. NO_POSITION from the
        // layout manager counts as not visible.
        int firstItemPos = mGridLayoutManager.findFirstCompletelyVisibleItemPosition();
        boolean rtn = (firstItemPos != NO_POSITION && firstItemPos == 0);
        return rtn || lastFocusViewPos == 0;
    }

    public boolean isMostLeftItem(int postion) {
        return mGridLayoutManager.isLeftMostItem(postion);
    }

    /**
     * With no listener, a down press in the last row falls back to the clamped move in
     * doKeyEventDown.
     */
    public void setOnSpeciallyKeyListener(OnSpeciallyKeyListener listener) {
        this.mOnSpeciallyKeyListener = listener;
    }

    /**
     * 特殊的按键处理
     */
    public abstract static class OnSpeciallyKeyListener {
        /**
         * 往下按
         */
        public void onBottomKeyEventDown() {
        }
    }
}
