/*
 * Grid list that drives D-pad navigation itself. dispatchKeyEvent sends up, down and right presses
 * to handleKeyActionDown, which throttles them and maps each one to a target position.
 * dealScrollToPos records that position in lastFocusViewPos and asks the BaseGridLayoutManager to
 * scroll to it and focus it. When focus re-enters the grid, or handleRequestFocus is called, the
 * recorded position is focused again. doKeyEventLeft can hand focus to a view set with
 * setNextFocusLeftView, and down presses on the last row can go to an OnSpeciallyKeyListener.
 */
package com.letv.tv.filter.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.letv.core.log.Logger;
import com.letv.core.utils.DevicesUtils;

import java.lang.ref.WeakReference;

public class SortGridRecyclerView extends BaseRecyclerView {
    private static final String TAG = "BaseGridRecyclerView";
    private BaseGridLayoutManager mGridLayoutManager;
    /**
     * Time of the last accepted key press in milliseconds, used for throttling.
     */
    private long lastOptTime = 0;
    /**
     * Minimum gap between accepted presses: 300 ms on devices DevicesUtils reports as low cost,
     * 200 ms otherwise.
     */
    private final int MIN_OPT_INTERVAL;

    /**
     * Result of the last key-down, returned again for the matching key-up. It is null after a
     * key-up, so a second up without a down returns false.
     */
    private Boolean lastDirKeyDownHandle = false;

    public SortGridRecyclerView(Context context) {
        this(context, null);
    }

    public SortGridRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortGridRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        if (DevicesUtils.isLowCostDevice()) {
            MIN_OPT_INTERVAL = 300;
        } else {
            MIN_OPT_INTERVAL = 200;
        }

    }


    /**
     * Only BaseGridLayoutManager is accepted, because navigation uses its row and span helpers.
     * Any other type throws ClassCastException, and null throws NullPointerException at
     * layout.getClass(). The view cache holds one row's worth of items.
     */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof BaseGridLayoutManager) {
            mGridLayoutManager = (BaseGridLayoutManager) layout;
            setItemViewCacheSize(mGridLayoutManager.getSpanCount());
        } else {
            throw new ClassCastException(layout.getClass() + " cannot cast to " + BaseGridLayoutManager.class);
        }
    }

    @Override
    public BaseGridLayoutManager getLayoutManager() {
        return mGridLayoutManager;
    }

    /**
     * Position last sent to dealScrollToPos; it stays -1 until a key press or call sets it.
     */
    private int lastFocusViewPos = -1;

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        Logger.print(TAG, "onRequestFocusInDescendants  dir :" + direction + " , lastFocusViewPos :" + lastFocusViewPos + " , previouslyFocusedRect :" + previouslyFocusedRect);
        // Returning true claims focus now. The posted scroll runs after this focus pass and moves
        // focus to the remembered item.
        if (lastFocusViewPos >= 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    dealScrollToPos(lastFocusViewPos);
                }
            });
            return true;
        }

        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    private WeakReference<View> nextFocusLeftView = null;
    private WeakReference<View> nextFocusUpView = null;

    public void setNextFocusLeftView(View v) {
        nextFocusLeftView = new WeakReference<>(v);
    }

    public void setNextFocusUpView(View v) {
        nextFocusUpView = new WeakReference<>(v);
    }

    public View getNextFocusLeftView() {
        if (nextFocusLeftView == null) {
            return null;
        }

        return nextFocusLeftView.get() != null ? nextFocusLeftView.get() : null;
    }

    public View getNextFocusUpView() {
        if (nextFocusUpView == null) {
            return null;
        }

        return nextFocusUpView.get() != null ? nextFocusUpView.get() : null;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Left and every other key fall through to the default dispatch.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The key-down result is remembered so that the matching key-up is consumed or
                    // passed on the same way.
                    return lastDirKeyDownHandle = handleKeyActionDown(event);
                } else if (KeyEvent.ACTION_UP == event.getAction()) {
                    boolean result = false;
                    if (lastDirKeyDownHandle != null) {
                        result = lastDirKeyDownHandle;
                    }
                    lastDirKeyDownHandle = null;
                    return result;
                }
                // Other actions are not consumed.
                return false;
        }

        return super.dispatchKeyEvent(event);

    }

    private boolean handleKeyActionDown(KeyEvent event) {
        boolean isHandled = true;
        long curTime = System.currentTimeMillis();
        // Presses closer together than MIN_OPT_INTERVAL do nothing, but they are still reported as
        // handled, so default focus search does not act on them.
        if (curTime - lastOptTime < MIN_OPT_INTERVAL) {
            return isHandled;
        }

        lastOptTime = curTime;

        // With no focused child, or a child without a layout position, the press is still reported
        // as handled.
        View view = getFocusedChild();
        if (view != null) {
            int position = getChildLayoutPosition(view);
            if (position != NO_POSITION) {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        isHandled = doKeyEventDown(position);
                        break;

                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        isHandled = doKeyEventRight(position);
                        break;

                    case KeyEvent.KEYCODE_DPAD_UP:
                        isHandled = doKeyEventUp(position, event);
                        break;

                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        isHandled = doKeyEventLeft(position);
                        break;

                    default:
                        isHandled = false;
                }
            }
        }

        return isHandled;
    }

    public boolean doKeyEventLeft(int position) {
        // At the leftmost column with a left view set, focus leaves the grid. Otherwise focus
        // moves to the previous position, which wraps to the end of the previous row, and nothing
        // moves at position 0.
        if (getNextFocusLeftView() != null && isMostLeftItem(position)) {
            getNextFocusLeftView().requestFocus();
        } else {
            position -= 1;
            if (position >= 0) {
                dealScrollToPos(position);
            }
        }
        return true;
    }

    public boolean doKeyEventRight(int position) {
        position += 1;
        // Right moves to the next position, which wraps to the start of the next row. At the last
        // item the press is still consumed.
        if (position < getAdapter().getItemCount()) {
            dealScrollToPos(position);
        }
        return true;
    }

    public boolean doKeyEventUp(int position, KeyEvent event) {
        boolean isHandled = false;
        int spanCount = mGridLayoutManager.getSpanCount();
        // Up moves back one full row. In the first row the press is not handled, so the key passes
        // on.
        if (position >= spanCount) {
            position -= spanCount;
            dealScrollToPos(position);
            isHandled = true;
        }

        return isHandled;
    }

    /**
     * Example with spanCount 4 and 10 items of one span each: rowCount is 3, lastRowCount is 2,
     * and positions 8 and 9 form the last row. From 5, focus goes to 9. From 8,
     * onBottomKeyEventDown runs if a listener is set; otherwise focus goes to min(12, 9) = 9.
     */
    public boolean doKeyEventDown(int position) {
        int spanCount = mGridLayoutManager.getSpanCount();
        int itemCount = getAdapter().getItemCount();
        int rowCount = mGridLayoutManager.getRowIndex(itemCount - 1) + 1;
        int currentRowIndex = mGridLayoutManager.getRowIndex(position);
        // The modulo is 0 when the last row is full, so the full span is used for that case.
        int lastRowCount = itemCount % spanCount;
        boolean isLastRow = position >= itemCount - (lastRowCount == 0 ? spanCount : lastRowCount);
        if ((!isLastRow && (currentRowIndex < 1 || rowCount > 2)) || mOnSpeciallyKeyListener == null) {
            position += spanCount;
            position = Math.min(position, itemCount - 1);
            dealScrollToPos(position);
        } else {
            mOnSpeciallyKeyListener.onBottomKeyEventDown();
        }

        return true;

    }

    public void dealScrollToPos(int pos) {
        lastFocusViewPos = pos;
        // RecyclerView passes this to BaseGridLayoutManager.smoothScrollToPosition, which also
        // moves focus.
        smoothScrollToPosition(pos);
    }

    /**
     * Refocuses the remembered item. It does nothing before any position has been recorded.
     */
    public void handleRequestFocus() {
        Logger.print(TAG, "handleRequestFocus  :" + lastFocusViewPos);
        if (lastFocusViewPos != -1) {
            dealScrollToPos(lastFocusViewPos);
        }
    }

    /**
     * True when position 0 is fully visible. Otherwise it is true only when the remembered
     * position is 0, for example when the first item is focused but partly scrolled out.
     */
    public boolean isFirstItemCompletelyVisible() {
        int v = mGridLayoutManager.findFirstCompletelyVisibleItemPosition();
        boolean superV = v != NO_POSITION && v == 0;
        return !superV ?  lastFocusViewPos == 0 : superV;
    }

    public boolean isMostLeftItem(int position) {
        return mGridLayoutManager.isLeftMostItem(position);
    }

    /**
     * Callbacks have empty defaults, so subclasses override only the ones they use.
     * onBottomKeyEventDown runs on a down press in the last row.
     */
    abstract public static class OnSpeciallyKeyListener {
        public void onBottomKeyEventDown() {
        }
    }

    private OnSpeciallyKeyListener mOnSpeciallyKeyListener;

    public void setOnSpeciallyKeyListener(OnSpeciallyKeyListener listener) {
        this.mOnSpeciallyKeyListener = listener;
    }
}
