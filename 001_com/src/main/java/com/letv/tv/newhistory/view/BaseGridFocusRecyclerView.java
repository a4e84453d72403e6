/*
 * Gives a grid RecyclerView its own D-pad focus movement, which skips items the adapter marks as
 * not focusable. dispatchKeyEvent sends arrow keys to onKeyEvent, which debounces them and lets
 * the direction handlers compute a target position from span and row indexes. updateLayout then
 * records that target in mFinalFocusPosition and asks the layout manager to scroll. Each onLayout
 * pass reads the recorded target back and either requests focus on its view once it is completely
 * visible or scrolls again. The adapter must be a PlayHistoryBaseAdapter and the layout manager a
 * GridLayoutManager, because both setters cast.
 */
package com.letv.tv.newhistory.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.letv.core.log.Logger;

/**
 * 作用：Grid 模式的焦点控件基类
 */

public class BaseGridFocusRecyclerView extends RecyclerView {
    protected Context context;
    protected PlayHistoryBaseAdapter adapter;
    protected GridLayoutManager layoutManager;
    /**
     * Target item that onLayout keeps steering focus to; NO_POSITION (-1) means there is no
     * target, so onLayout leaves focus alone.
     */
    private int mFinalFocusPosition = -1;

    /**
     * Time in ms of the last key press that onKeyEvent accepted, used for the MIN_OPT_INTERVAL
     * debounce.
     */
    private long lastOptTime = 0;

    public void setFinalFocusPosition(int finalFocusPosition) {
        logI("setFinalFocusPosition :" + mFinalFocusPosition + "  >>>  " + finalFocusPosition);
        mFinalFocusPosition = finalFocusPosition;
    }

    public int getFinalFocusPosition() {
        return mFinalFocusPosition;
    }

    public BaseGridFocusRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public BaseGridFocusRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseGridFocusRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The view itself takes no focus, so focus lands on its item views; drawing order is
        // customised so the focused child is drawn last.
        setFocusable(false);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // The cast makes any other layout manager type fail with ClassCastException. Span index
        // caching is enabled because the focus walks below query span indexes for many positions,
        // often recursively.
        layoutManager = (GridLayoutManager) layout;
        layoutManager.getSpanSizeLookup().setSpanIndexCacheEnabled(true);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        this.adapter = (PlayHistoryBaseAdapter) adapter;
        // Lets the adapter read and set the tracked focus position, trigger the same
        // scroll-and-focus path as a key press, and find the first focusable item;
        // getNextFocusPositionRight(-1) starts its search at position 0.
        this.adapter.setRecyclerViewCallback(new PlayHistoryBaseAdapter.RecyclerViewCallback() {
            @Override
            public void setFocusItemPosition(int position) {
                BaseGridFocusRecyclerView.this.setFinalFocusPosition(position);
            }

            @Override
            public void doUpdateLayout(int position) {
                logI("doUpdateLayout  position :" + position);
                BaseGridFocusRecyclerView.this.updateLayout(position);
            }

            @Override
            public int getFocusPosition() {
                return BaseGridFocusRecyclerView.this.getFinalFocusPosition();
            }

            @Override
            public int getFirstFocusPosition() {
                return BaseGridFocusRecyclerView.this.getNextFocusPositionRight(-1);
            }
        });
    }


    /**
     * 获取绘制顺序
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Example with 5 children and the focused one at index 1: slot 4 returns 1 and slot 1
        // returns 4, giving the order 0, 4, 2, 3, 1, so the focused item is painted over its
        // neighbours. With no focused child the default order is kept.
        int drawingPosition = indexOfChild(getFocusedChild());
        if (drawingPosition >= 0) {
            if (i == childCount - 1) {
                // Draw the selected child last
                if (drawingPosition > i) {
                    return i;
                } else {
                    return drawingPosition;
                }
            } else if (i == drawingPosition) {
                // Move the last child in where the selected child was
                return childCount - 1;
            }
        }
        return super.getChildDrawingOrder(childCount, i);
    }

    public void doScrollToHead() {
        // Jumps to the top without animation. If the first focusable item is already laid out it
        // takes focus now; otherwise onLayout gives it focus once it appears, because the target
        // was recorded first.
        int targetPosition = getNextFocusPositionRight(-1);
        setFinalFocusPosition(targetPosition);
        scrollToPosition(0);
        View firstView = layoutManager.findViewByPosition(targetPosition);
        if (firstView != null) {
            logI("doScrollToHead  requestFocus");
            firstView.requestFocus();
        }
    }

    /* 向上查找焦点时，优先使用 nextFocusUpId 指定的控件 */
    @Override
    public View focusSearch(View focused, int direction) {
        // When moving up, an explicit nextFocusUpId is looked up from the root view, so focus can
        // leave the grid for a view above it; doKeyEventUp sets such an id on a first-row item.
        // Otherwise the default search runs.
        View v = null;
        if (direction == FOCUS_UP) {
            int nextId = focused.getNextFocusUpId();
            if (nextId != View.NO_ID && (v = getRootView().findViewById(nextId)) != null)
                return v;
        }
        return super.focusSearch(focused, direction);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While visible, left, right and down are always consumed, including their key-up events,
        // so the framework's own focus search never moves across the grid. Up is consumed only
        // when doKeyEventUp found a row above; otherwise both its down and up events reach super
        // and the focusSearch override. When the view is not visible, every key goes to super.
        boolean eventHandle = false;
        boolean isDown = event.getAction() == KeyEvent.ACTION_DOWN;
        if (getVisibility() == View.VISIBLE) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    eventHandle = true;
                    if (isDown) {
                        onKeyEvent(FOCUS_LEFT);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    eventHandle = true;
                    if (isDown) {
                        onKeyEvent(FOCUS_RIGHT);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (isDown) {
                        eventHandle = onKeyEvent(FOCUS_UP);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    eventHandle = true;
                    if (isDown) {
                        onKeyEvent(FOCUS_DOWN);
                    }
                    break;
            }
        }
        logI("dispatchKeyEvent  keyCode :" + event.getKeyCode() + " , isDown :" + isDown + " , handle :" + eventHandle);
        if (!eventHandle) {
            return super.dispatchKeyEvent(event);
        }
        return true;
    }


    public boolean onKeyEvent(int direction) {
        logI("onKeyEvent  direction :" + direction);

        // Presses within 100 ms of the last accepted one are swallowed without moving. Only
        // accepted presses reset the timer, so holding a key moves at most about ten steps per
        // second.
        long thisTime = System.currentTimeMillis();
        if ((thisTime - lastOptTime) < MIN_OPT_INTERVAL) {
            return true;
        }
        lastOptTime = thisTime;

        View focusView = getFocusedChild();
        if (focusView == null) {
            logI("onKeyEvent  focusView is null");
            return true;
        }
        // Returning true when nothing usable is focused keeps the key from reaching the default
        // focus search.
        int itemPosition = getChildLayoutPosition(focusView);
        if (itemPosition == RecyclerView.NO_POSITION) {
            logI("onKeyEvent  itemPosition is NO_POSITION");
            return true;
        }
        boolean eventHandle = true;
        switch (direction) {
            case FOCUS_LEFT:
                eventHandle = doKeyEventLeft(itemPosition);
                break;
            case FOCUS_RIGHT:
                eventHandle = doKeyEventRight(itemPosition);
                break;
            case FOCUS_UP:
                eventHandle = doKeyEventUp(itemPosition);
                break;
            case FOCUS_DOWN:
                eventHandle = doKeyEventDown(itemPosition);
                break;
        }
        return eventHandle;
    }


    /**
     * 切换到左边的 item ， 跳过不可获得焦点的项
     */
    public boolean doKeyEventLeft(int itemPosition) {
        int targetPosition = getNextFocusPositionLeft(itemPosition);
        logI("doKeyEventLeft  position :" + itemPosition + "  >>>  " + targetPosition);
        // At the first item there is no target, so the current position is passed and updateLayout
        // re-targets it; the key is still consumed.
        updateLayoutByKeyEvent(targetPosition == RecyclerView.NO_POSITION ? itemPosition : targetPosition);
        return true;
    }


    public int getNextFocusPositionLeft(int itemPosition) {
        // Recurses leftward past items the adapter reports as not focusable. Example: from 3, with
        // items 2 and 1 not focusable and 0 focusable, the result is 0; if nothing is found before
        // position 0 the result is NO_POSITION.
        int targetPosition = itemPosition - 1;
        if (targetPosition < 0) {             //out of range
            targetPosition = RecyclerView.NO_POSITION;
        } else if (!adapter.isFocusItem(targetPosition)) {   //not focus item
            targetPosition = getNextFocusPositionLeft(targetPosition);
        }
        return targetPosition;
    }

    /**
     * 切换到右边的 item ， 跳过不可获得焦点的项
     */
    public boolean doKeyEventRight(int itemPosition) {
        int targetPosition = getNextFocusPositionRight(itemPosition);
        logI("doKeyEventRight  position :" + itemPosition + "  >>>  " + targetPosition);
        updateLayoutByKeyEvent(targetPosition == RecyclerView.NO_POSITION ? itemPosition : targetPosition);
        return true;
    }

    public int getNextFocusPositionRight(int itemPosition) {
        // Mirror of the left search, bounded by the adapter's item count. Starting from -1 it
        // returns the first focusable item, or NO_POSITION when there is none.
        int targetPosition = itemPosition + 1;
        if (targetPosition >= adapter.getItemCount()) {  //out of range
            targetPosition = RecyclerView.NO_POSITION;
        } else if (!adapter.isFocusItem(targetPosition)) {   //not focus item
            targetPosition = getNextFocusPositionRight(targetPosition);
        }
        return targetPosition;
    }


    /**
     * 切换到上边的 item
     */
    public boolean doKeyEventUp(int itemPosition) {
        int targetPosition = getNextFocusPositionUp(itemPosition);
        logI("doKeyEventUp  position :" + itemPosition + "  >>>  " + targetPosition);
        // No row above: the current item is pointed at this view's own nextFocusUpId, and the
        // tracked target is cleared so onLayout stops pulling focus back. Returning false lets
        // dispatchKeyEvent hand the key to super.
        if (targetPosition == RecyclerView.NO_POSITION) {
            // to first row
            View focusView = layoutManager.findViewByPosition(itemPosition);
            logI("doKeyEventUp  firstRow  focusView :" + focusView);
            if (focusView != null) {
                focusView.setNextFocusUpId(getNextFocusUpId());
            }
            setFinalFocusPosition(RecyclerView.NO_POSITION);
            return false;
        } else {
            updateLayoutByKeyEvent(targetPosition);
            return true;
        }
    }

    private int getNextFocusPositionUp(int itemPosition) {
        // Finds the first position of the current row, steps one focusable item left into a
        // previous row, then walks back to the first item whose span index is at or below the
        // current one. Example with 4 single-span columns at position 6 (row 1, span 2): the row
        // starts at 4, left gives 3, span 3 is too far right, so 2 is chosen.
        int curSpanIndex = getSpanIndex(itemPosition);
        int firstSpanPosition = getFirstPositionByRow(itemPosition, getRowIndex(itemPosition));
        firstSpanPosition = getNextFocusPositionLeft(firstSpanPosition);
        return getSpanIndexPositionInRowFromEnd(firstSpanPosition, curSpanIndex);
    }

    /**
     * 切换到下边的 item
     */
    public boolean doKeyEventDown(int itemPosition) {
        int targetPosition = getNextFocusPositionDown(itemPosition);
        logI("doKeyEventDown  position :" + itemPosition + "  >>>  " + targetPosition);
        // On the last row the subclass hook loadMore runs instead of a move, and the key is still
        // consumed.
        if (targetPosition == RecyclerView.NO_POSITION) {
            // 已在最后一行，加载更多
            loadMore();
        } else {
            updateLayoutByKeyEvent(targetPosition);
        }
        return true;
    }

    private int getNextFocusPositionDown(int itemPosition) {
        // Goes to the end of the current row, steps one focusable item right into the next row,
        // jumps to that row's end, then walks back to the span column. Example with 4 columns and
        // 9 items at position 5 (span 1): the row ends at 7, right gives 8, the row end stays 8,
        // and its span 0 is at or below 1, so the short last row yields 8.
        int requireIndex = getSpanIndex(itemPosition);
        int currentPosition = getEndPositionByRow(itemPosition, getRowIndex(itemPosition));
        int nextSpanPosition = getNextFocusPositionRight(currentPosition);
        if (nextSpanPosition != RecyclerView.NO_POSITION) {
            nextSpanPosition = getEndPositionByRow(nextSpanPosition, getRowIndex(nextSpanPosition));
            return getSpanIndexPositionInRowFromEnd(nextSpanPosition, requireIndex);
        } else {
            return nextSpanPosition;
        }
    }

    /**
     * get position of span index from end to start
     **/
    private int getSpanIndexPositionInRowFromEnd(int itemPosition, int requireIndex) {
        // Walks backward from the end of a row until the span index is at or below requireIndex.
        // If that item is not focusable, the next focusable item to its right is returned, which
        // can lie in a later row. A negative start gives NO_POSITION.
        if (itemPosition < 0) {
            return RecyclerView.NO_POSITION;
        }
        if (getSpanIndex(itemPosition) <= requireIndex) {
            if (adapter.isFocusItem(itemPosition)) {
                return itemPosition;
            } else {
                return getNextFocusPositionRight(itemPosition);
            }
        } else {
            return getSpanIndexPositionInRowFromEnd(itemPosition - 1, requireIndex);
        }
    }

    private int getFirstPositionByRow(int itemPosition, int row) {
        // Recursively steps left while the previous position is in the same span group, and
        // returns the row's first position.
        int targetPosition = itemPosition - 1;
        // 往左移动 ，所在行相等
        if (itemPosition >= 0 && getRowIndex(targetPosition) == row) {
            return getFirstPositionByRow(targetPosition, row);
        } else {
            return itemPosition;
        }
    }

    private int getEndPositionByRow(int itemPosition, int row) {
        // Recursively steps right while the next position is in the same span group, and returns
        // the row's last position, bounded by the layout manager's item count.
        int targetPosition = itemPosition + 1;
        // 往右移动，所在行相等
        if (targetPosition < layoutManager.getItemCount() && getRowIndex(targetPosition) == row) {
            return getEndPositionByRow(targetPosition, row);
        } else {
            return itemPosition;
        }
    }

    public int getRowIndex(int itemPosition) {
        // The row index is the span group index from the span size lookup, so rows follow span
        // sizes rather than a fixed number of items.
        return layoutManager.getSpanSizeLookup().getSpanGroupIndex(itemPosition, layoutManager.getSpanCount());
    }

    public int getSpanIndex(int itemPosition) {
        return layoutManager.getSpanSizeLookup().getSpanIndex(itemPosition, layoutManager.getSpanCount());
    }

    /**
     * Hook called by doKeyEventDown when there is no row below; it does nothing here.
     */
    protected void loadMore() {

    }

    private static final int MIN_OPT_INTERVAL = 100;

    private void updateLayoutByKeyEvent(int targetPosition) {
        updateLayout(targetPosition);
    }


    private void updateLayout(int targetPosition) {
        logI("updateLayout  position :" + targetPosition);
        // Targets are ignored while a scroll is running or when out of range. mFinalFocusPosition
        // then keeps its old value, so the next onLayout still aims for the previous target.
        if (getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            logI("updateLayout fail  cur scroll state is not idle");
            return;
        }
        if (targetPosition < 0 || targetPosition >= layoutManager.getItemCount()) {
            logI("updateLayout fail  position is invalid  itemCount :" + layoutManager.getItemCount());
            return;
        }

        setFinalFocusPosition(targetPosition);
        // The layout manager's smoothScrollToPosition decides how to scroll; onLayout then gives
        // the focus.
        smoothScrollToPosition(targetPosition);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        logI("onLayout  change :" + changed);
        // Runs after every layout. A target that is not completely visible, or not laid out,
        // triggers another updateLayout, and a visible target without focus requests it; this is
        // what completes a move after scrolling.
        int targetPosition = getFinalFocusPosition();
        if (targetPosition == NO_POSITION) return;

        int firstVisPos = layoutManager.findFirstCompletelyVisibleItemPosition(); //firstVisibleItemIndex
        int lastVisPos = layoutManager.findLastCompletelyVisibleItemPosition();
        if (targetPosition < firstVisPos || targetPosition > lastVisPos) {
            // out of visible bounds
            logI("onLayout target out of visible view");
            updateLayout(targetPosition);
        } else {
            View targetView = layoutManager.findViewByPosition(targetPosition);
            if (targetView == null) {
                logI("onLayout  targetView is null");
                updateLayout(targetPosition);
            } else if (!targetView.hasFocus()) {
                logI("onLayout  requestFocus");
                targetView.requestFocus();
            }
        }
    }

    private void logI(String msg) {
        Logger.i("NewHistory-BaseGridFocusRecyclerView", msg);
    }

}
