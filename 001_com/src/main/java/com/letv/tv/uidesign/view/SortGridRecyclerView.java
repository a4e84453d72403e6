/*
 * Grid list for D-pad use that handles Right, Up and Down itself. dispatchKeyEvent passes each
 * key-down to handleKeyActionDown, which throttles presses, finds the focused child's adapter
 * position and turns the key into a target position. dealScrollToPos remembers that target and
 * smooth-scrolls to it. The remembered position is reused when focus re-enters the grid or when
 * handleRequestFocus is called. Each key-up reports the same consumed result as its key-down. A
 * BaseGridLayoutManager is required for the span and row arithmetic, and an OnSpeciallyKeyListener
 * can take over Down on the last rows.
 */
package com.letv.tv.uidesign.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.log.Logger;
import com.letv.core.utils.DevicesUtils;
import com.letv.tv.uidesign.rv.LeBaseRecyclerView;

import java.lang.ref.WeakReference;

/**
 * 描述：网格RV，方向键按下时滚动到目标位置
 */

public class SortGridRecyclerView extends LeBaseRecyclerView {

    private static final String TAG = "BaseGridRecyclerView";
    /**
     * Minimum milliseconds between handled key-downs, fixed once per instance from the device
     * class in the constructor.
     */
    private final int MIN_OPT_INTERVAL;

    private long lastOptTime = 0;

    /**
     * Stores the consumed result of the last arrow key-down. The matching key-up returns it once
     * and then sets it to null, so a further key-up without a new key-down returns false.
     */
    private Boolean lastDirKeyDownHandle = false;

    private BaseGridLayoutManager mGridLayoutManager;

    /**
    * 最后的获取焦点的ViewPos
    * */
    private int lastFocusViewPos = -1;

    // 设置焦点View的左部移动View
    private WeakReference<View> nextFocusLeftView = null;
    // 设置焦点View的上部移动View
    private WeakReference<View> nextFocusUpView = null;
    /**
     * Optional listener; when it is null, Down always scrolls one row further.
     */
    private OnSpeciallyKeyListener mOnSpeciallyKeyListener;

    public SortGridRecyclerView(Context context) {
        this(context, null, 0);
    }

    public SortGridRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortGridRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        if (DevicesUtils.isLowCostDevice()) {
            MIN_OPT_INTERVAL = 300;
        } else {
            MIN_OPT_INTERVAL = 200;
        }
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // super runs first, so a layout manager of the wrong type is already installed by the time
        // the exception is thrown.
        if (!(layout instanceof BaseGridLayoutManager)) {
            throw new ClassCastException(layout.getClass() + " cannot cast to " + BaseGridLayoutManager.class);
        }
        mGridLayoutManager = (BaseGridLayoutManager) layout;

        int spanCount = mGridLayoutManager.getSpanCount();
        // Sets the view cache to one row's worth of off-screen views.
        setItemViewCacheSize(spanCount);
    }

    @Override
    public BaseGridLayoutManager getLayoutManager() {
        // Returns null until setLayoutManager has been called.
        return mGridLayoutManager;
    }

    @Override
    protected boolean onRequestFocusInDescendants(final int direction, Rect previouslyFocusedRect) {
        Logger.print(TAG, "onRequestFocusInDescendants  dir :" + direction + " , lastFocusViewPos :" + lastFocusViewPos + " , previouslyFocusedRect :" + previouslyFocusedRect);
        // With a remembered position, the focus request is claimed at once and the scroll is
        // posted to a later loop pass, instead of letting the default search pick a child by
        // direction. With -1, the default search runs.
        if (lastFocusViewPos >= 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    dealScrollToPos(lastFocusViewPos);
                }
            });
            return true;
        } else {
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }
    }

    public void setNextFocusLeftView(View view) {
        // Weak references let the grid point at views outside it without keeping them alive; the
        // getters return null once those views are collected.
        nextFocusLeftView = new WeakReference<>(view);
    }

    public void setNextFocusUpView(View view) {
        nextFocusUpView = new WeakReference<>(view);
    }

    public View getNextFocusLeftView() {
        if (nextFocusLeftView == null || nextFocusLeftView.get() == null) {
            return null;
        }
        return nextFocusLeftView.get();
    }

    public View getNextFocusUpView() {
        if (nextFocusUpView == null || nextFocusUpView.get() == null) {
            return null;
        }
        return nextFocusUpView.get();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only these three arrow keys get the custom handling; Left and all other keys go through
        // the default dispatch.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                boolean consume = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    consume = handleKeyActionDown(event);
                    lastDirKeyDownHandle = consume;
                } else if (KeyEvent.ACTION_UP == event.getAction()) {
                    if (lastDirKeyDownHandle != null) {
                        consume = lastDirKeyDownHandle;
                        lastDirKeyDownHandle = null;
                    }
                }
                // Returning false without calling super leaves the key to the default focus
                // search, for example Up from the first row.
                return consume;
            default:
                return super.dispatchKeyEvent(event);
        }

    }

    private boolean handleKeyActionDown(KeyEvent event) {
        boolean consume;
        long currentTime = System.currentTimeMillis();
        // Example with a 200 ms interval: a press at t=1000 is handled, one at t=1150 is
        // swallowed, and one at t=1200 is handled. lastOptTime moves only on handled presses.
        if (currentTime - lastOptTime >= MIN_OPT_INTERVAL) {
            lastOptTime = currentTime;

            View currentFocusChild = getFocusedChild();
            if (currentFocusChild == null) {
                // A key with no focused child, or with a child that has no layout position, is
                // swallowed rather than passed on.
                return true;
            }
            int viewPos = getChildLayoutPosition(currentFocusChild);
            if (viewPos == RecyclerView.NO_POSITION) {
                return true;
            }
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    consume = doKeyEventLeft(viewPos);
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    consume = doKeyEventUp(viewPos);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    consume = doKeyEventRight(viewPos);
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    consume = doKeyEventDown(viewPos);
                    break;
                default:
                    consume = false;
                    break;
            }
        } else {
            consume = true;
        }
        return consume;
    }


    public boolean doKeyEventLeft(int viewPos) {
        // Focus leaves the grid only from a left-most item when a left target is set; otherwise
        // the key is consumed, even at position 0.
        if (getNextFocusLeftView() != null && isMostLeftItem(viewPos)) {
            getNextFocusLeftView().requestFocus();
            return true;
        } else {
            if (viewPos - 1 >= 0) {
                dealScrollToPos(viewPos - 1);
            }
            return true;
        }
    }

    public boolean doKeyEventRight(int viewPos) {
        // At the last item the key is still consumed, so focus cannot leave the grid to the right.
        if (viewPos + 1 < getAdapter().getItemCount()) {
            dealScrollToPos(viewPos + 1);
        }
        return true;
    }

    public boolean doKeyEventUp(int viewPos) {
        boolean consume;
        int spanCount = mGridLayoutManager.getSpanCount();
        //如果在第一行则rv不消费
        if (viewPos < spanCount) {
            consume = false;
        } else {
            // Example with 4 columns: position 6 moves to 2, while positions 0 to 3 return false.
            dealScrollToPos(viewPos - spanCount);
            consume = true;
        }
        return consume;
    }

    public boolean doKeyEventDown(int viewPos) {
        boolean consume;
        int spanCount = mGridLayoutManager.getSpanCount();
        int itemCount = getAdapter().getItemCount();
        // Derives the total row count from the row index of the last item, as given by the layout
        // manager.
        int allRowCount = mGridLayoutManager.getRowIndex(itemCount - 1) + 1;
        int viewRow = mGridLayoutManager.getRowIndex(viewPos);
        //如果不是最后一行，并且在第一行或总行数大于2，
        //或者没有设置OnSpeciallyKeyListener,则自动滚动RV
        int remainder = itemCount % spanCount;
        // This parses as (not in the last row AND (first row OR more than two rows)) OR no
        // listener. Example: 10 items in 4 columns leave a remainder of 2, so positions below 8
        // count as above the last row.
        if (viewPos < itemCount - (remainder == 0 ? spanCount : remainder)
                && (viewRow < 1 || allRowCount > 2) || mOnSpeciallyKeyListener == null) {
            // The target clamps to the last item: from position 7 with 4 columns, 11 becomes 9.
            dealScrollToPos(Math.min(viewPos + spanCount, itemCount - 1));
            consume = true;
        } else {

            // Down is handed to the listener here and still consumed, so focus does not move by
            // itself.
            mOnSpeciallyKeyListener.onBottomKeyEventDown();
            consume = true;
        }
        return consume;
    }

    public void dealScrollToPos(int pos) {
        // The position is remembered before scrolling, so a later focus entry returns to it even
        // if the scroll has not finished.
        lastFocusViewPos = pos;
        smoothScrollToPosition(pos);
    }


    public void handleRequestFocus(){
        Logger.print(TAG,"handleRequestFocus  :" + lastFocusViewPos) ;

        // Does nothing until a target position has been recorded.
        if(lastFocusViewPos != -1){
            dealScrollToPos(lastFocusViewPos);
        }
    }

    public boolean isFirstItemCompletelyVisible() {
        boolean mostTop;
        mostTop = mGridLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;

        if (!mostTop) {
            // Also returns true when the last target was position 0, even if that item is not yet
            // fully visible.
            mostTop = lastFocusViewPos == 0;
        }
        return mostTop;
    }

    /**
     * Check view is leftMostItem
     *
     * @return true-是最左边的一个Item
     */
    public boolean isMostLeftItem(int viewPos) {
        return mGridLayoutManager.isLeftMostItem(viewPos);
    }

    /**
     * 向下键的监听事件
     *
     */
    public abstract static class OnSpeciallyKeyListener {

        /**
         * The default body is empty, so subclasses override only what they need.
         */
        public void onBottomKeyEventDown() {
        }
    }

    public void setOnSpeciallyKeyListener(OnSpeciallyKeyListener onSpeciallyKeyListener) {
        mOnSpeciallyKeyListener = onSpeciallyKeyListener;
    }
}
