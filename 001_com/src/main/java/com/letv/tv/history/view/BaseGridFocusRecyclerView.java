/*
 * Moves D-pad focus across a grid RecyclerView by position arithmetic instead of the framework's
 * focus search. dispatchKeyEvent sends arrow presses to onKeyEvent, which picks a target position
 * with the getNextFocusPosition helpers and hands it to updateLayout. Those helpers skip items the
 * adapter marks as not focusable. updateLayout records the target in mFinalFocusPosition and calls
 * smoothScrollToPosition, and onLayout calls it again while the recorded item is not laid out and
 * completely visible. A GridLayoutManager and a PlayHistoryBaseAdapter must be set before any key
 * or scroll-to-head call, because the helpers read both.
 */
package com.letv.tv.history.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.letv.core.log.Logger;

public class BaseGridFocusRecyclerView extends RecyclerView {

    /**
     * Minimum gap in milliseconds between two accepted direction presses.
     */
    private static final int MIN_OPT_INTERVAL = 100;
    protected Context context;
    /**
     * Row-start item that last passed focus out of the grid to the left; set only in
     * doKeyEventLeft.
     */
    private View lastLeftView;

    public View getLastLeftView() {
        return lastLeftView;
    }

    /**
     * Adapter position that focus should end on; -1 means none. Key handling, updateLayout and the
     * adapter callback write it, and onLayout reads it to keep scrolling until that item is shown.
     */
    private int mFinalFocusPosition = -1;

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

    public void setFinalFocusPosition(int mFinalFocusPosition) {
        logI("setFinalFocusPosition :" + this.mFinalFocusPosition+ "  >>>  " + mFinalFocusPosition);
        this.mFinalFocusPosition = mFinalFocusPosition;
    }

    public int getFinalFocusPosition() {
        return mFinalFocusPosition;
    }

    /**
     * The RecyclerView itself is not focusable, so focus lands on its items; tryGetFocus makes it
     * focusable only briefly. Custom drawing order must be enabled or getChildDrawingOrder is
     * never consulted.
     */
    private void init(Context context) {
        this.context = context;
        setFocusable(false);
        setChildrenDrawingOrderEnabled(true);
    }

    protected GridLayoutManager layoutManager;

    /**
     * The cast throws unless the layout is a GridLayoutManager. The span index cache is turned on
     * because row and column lookups run many times, often recursively, on each key press.
     */
    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        layoutManager = (GridLayoutManager) layout;
        layoutManager.getSpanSizeLookup().setSpanIndexCacheEnabled(true);
    }

    protected PlayHistoryBaseAdapter adapter;

    /**
     * The cast requires a PlayHistoryBaseAdapter. The callback lets the adapter read and set the
     * recorded focus position, trigger a scroll, and get the first focusable position, which is
     * the first focusable item after -1.
     */
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        this.adapter = (PlayHistoryBaseAdapter) adapter;
        this.adapter.setRecyclerViewCallback(new PlayHistoryBaseAdapter.RecyclerViewCallback() {
            @Override
            public void setFocusItemPosition(int position) {
                setFinalFocusPosition(position);
            }

            @Override
            public void doUpdateLayout(int position) {
                logI("doUpdateLayout  position :" + position);
                updateLayout(position);
            }

            @Override
            public int getFocusPosition() {
                return getFinalFocusPosition();
            }

            @Override
            public int getFirstFocusPosition() {
                // 第一个可以获取焦点的位置
                return getNextFocusPositionRight(-1);
            }
        });
    }

    /**
     * Draws the focused child on top by swapping it with the last drawing slot. With 5 children
     * and focus at index 1, slot 4 draws child 1 and slot 1 draws child 4, while the other slots
     * keep the default order.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int focusIndex = indexOfChild(getFocusedChild());
        if (focusIndex < 0) {
            return super.getChildDrawingOrder(childCount, i);
        }
        if (i == childCount - 1) {
            return focusIndex > i ? i : focusIndex;
        } else if (i == focusIndex) {
            return childCount - 1;
        } else {
            return super.getChildDrawingOrder(childCount, i);
        }
    }

    /**
     * scrollToPosition only takes effect on the next layout, so if the first focusable item has no
     * view yet, tryGetFocus polls until it does. With no focusable item, the recorded position
     * becomes -1 and nothing is focused.
     */
    public void doScrollToHead() {
        int firstPos = getNextFocusPositionRight(-1);
        setFinalFocusPosition(firstPos);
        scrollToPosition(0);
        if (firstPos == -1) {
            return;
        }
        View itemView = layoutManager.findViewByPosition(firstPos);
        if (itemView == null) {
            tryGetFocus(firstPos, true, null);
        } else {
            itemView.requestFocus();
        }
    }

    /**
     * Runs runnable once the first focusable item has a view, instead of focusing it; runnable is
     * skipped when no item is focusable.
     */
    public void doScrollToHeadForCollect(Runnable runnable) {
        int firstPos = getNextFocusPositionRight(-1);
        setFinalFocusPosition(firstPos);
        scrollToPosition(0);
        if (firstPos == -1) {
            return;
        }
        View itemView = layoutManager.findViewByPosition(firstPos);
        if (itemView == null) {
            tryGetFocus(firstPos, false, runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Parks focus on the RecyclerView itself while the target is laid out. Every 20 ms it gives
     * that focus up and looks for the target view, then focuses it (requestView) or runs callback.
     * If the view is still missing it retries, with no limit on attempts.
     */
    public void tryGetFocus(final int position, final boolean requestView, final Runnable callback) {
        logI("tryGetFocus  firstPos:" + position);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                logI("tryGetFocus  requestFocus");
                setFocusable(false);
                setFocusableInTouchMode(false);
                clearFocus();
                View itemView = layoutManager.findViewByPosition(position);
                if (itemView != null) {
                    if (requestView) {
                        logI("doScrollToHead  requestFocus");
                        itemView.requestFocus();
                    }  else if(callback!=null) {
                        callback.run();
                    }
                } else {
                    tryGetFocus(position, requestView, callback);
                }
            }
        }, 20);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        return super.focusSearch(focused, direction);
    }

    /**
     * Up and Left go on to the framework when onKeyEvent returns false, so focus can leave the
     * grid through the next-focus ids set on the item. Down and Right are always consumed, on both
     * press and release. Only key-down events run onKeyEvent, and nothing is intercepted while the
     * view is not VISIBLE.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isDown = event.getAction() == KeyEvent.ACTION_DOWN;
        boolean handle = false;
        if (getVisibility() == VISIBLE) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (isDown)
                        handle = onKeyEvent(View.FOCUS_UP);
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (isDown)
                        onKeyEvent(View.FOCUS_DOWN);
                    handle = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (isDown)
                        handle = onKeyEvent(View.FOCUS_LEFT);
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (isDown)
                        onKeyEvent(View.FOCUS_RIGHT);
                    handle = true;
                    break;
            }
        }
        logI("dispatchKeyEvent  keyCode :" + event.getKeyCode() + " , isDown :" + isDown + " , handle :" + handle);
        return !handle ? super.dispatchKeyEvent(event) : true;
    }

    private long lastOptTime = 0;

    /**
     * 在当前线程上执行移动焦点的操作，包括更新布局，焦点等
     */
    public boolean onKeyEvent(int direction) {
        logI("onKeyEvent  direction :" + direction);
        boolean handle = true;
        // Presses closer than 100 ms to the last accepted one are swallowed as handled. With
        // presses at 0, 60 and 120 ms, the press at 60 is dropped and the one at 120 is accepted,
        // because lastOptTime only advances on accepted presses.
        long curTime = System.currentTimeMillis();
        //操作间隔
        if (curTime - lastOptTime < MIN_OPT_INTERVAL) {
            return handle;
        }
        lastOptTime = curTime;
        //获取当前item的position值
        View focusView = getFocusedChild();
        if (focusView == null) {
            logI("onKeyEvent  focusView is null");
            return handle;
        }
        int itemPosition = getChildLayoutPosition(focusView);
        if (itemPosition == NO_POSITION) {
            logI("onKeyEvent  itemPosition is NO_POSITION");
            return handle;
        }
        switch (direction) {
            case FOCUS_UP:
                //首行不处理
                if (!doKeyEventUp(itemPosition)) {
                    handle = false;
                }
                break;
            case FOCUS_DOWN:
                //在底部自动加载, 不动焦点
                doKeyEventDown(itemPosition);
                break;
            case FOCUS_LEFT:
                //处理换行和最左侧
                if (!doKeyEventLeft(itemPosition)) {
                    handle = false;
                }
                break;
            case FOCUS_RIGHT:
                //处理换行和右下角
                doKeyEventRight(itemPosition);
                break;
        }
        return handle;
    }

    /**
     * Returns false when the item starts its row or no focusable item lies before it. Before that,
     * it points the item's next-focus-left id at the RecyclerView's own, so the framework moves
     * focus out of the grid. Otherwise it moves to the previous focusable position.
     */
    public boolean doKeyEventLeft(int itemPosition) {
        //1 获取左侧有效焦点
        int nextFocusPosition = getNextFocusPositionLeft(itemPosition);

        //没有有效焦点、最左侧、换行可以直接返回
        int spanCount = layoutManager.getSpanCount();
        int spanSize = layoutManager.getSpanSizeLookup().getSpanSize(itemPosition);
        logI("doKeyEventLeft  position :" + itemPosition + "  >>>  " + nextFocusPosition);
        logI("doKeyEventLeft  spanCount :" + spanCount);
        logI("doKeyEventLeft  spanSize :" + spanSize);
        if (nextFocusPosition == -1 || //1 没有可用的焦点
                getSpanIndex(itemPosition) == 0) { //行首
            //左侧没有焦点
            View itemView = layoutManager.findViewByPosition(itemPosition);
            logI("doKeyEventLeft    focusView :" + itemView);
            if (itemView != null) {
                lastLeftView = itemView;
                itemView.setNextFocusLeftId(getNextFocusLeftId());
            }
            //缓存着最终的焦点位置
            setFinalFocusPosition(itemPosition);
            return false;
        } else if (nextFocusPosition != -1) {//向左偏移
            updateLayoutByKeyEvent(nextFocusPosition);
        }
        return true;
    }

    /**
     * Walks back one position at a time past items the adapter marks as not focusable, and gives
     * -1 once it passes 0. From 5, with 4 and 3 not focusable, the result is 2.
     */
    public int getNextFocusPositionLeft(int currentPos) {
        int finalPos = currentPos - 1;
        if (finalPos < 0) {
            finalPos = -1;
        } else if (!adapter.isFocusItem(finalPos)) {
            finalPos = getNextFocusPositionLeft(finalPos);
        }
        return finalPos;
    }

    /**
     * When no focusable item follows, the current position is scrolled to again. Moving right past
     * a row end continues into the next row.
     */
    public boolean doKeyEventRight(int itemPosition) {
        //1 获取右侧有效焦点
        int nextFocusPosition = getNextFocusPositionRight(itemPosition);
        logI("doKeyEventRight  position :" + itemPosition + "  >>>  " + nextFocusPosition);
        if(nextFocusPosition!=-1){
            updateLayoutByKeyEvent(nextFocusPosition);
        }else{
            updateLayoutByKeyEvent(itemPosition);
        }
        return true;
    }

    /**
     * Mirrors getNextFocusPositionLeft and gives -1 at the item count; from -1 it returns the
     * first focusable position.
     */
    public int getNextFocusPositionRight(int currentPos) {
        int finalPos = currentPos + 1;
        if (finalPos >= adapter.getItemCount()) {
            finalPos = -1;
        } else if (!adapter.isFocusItem(finalPos)) {
            finalPos = getNextFocusPositionRight(finalPos);
        }
        return finalPos;
    }

    /**
     * In the top row it records the position and consumes the press when the RecyclerView has no
     * next-focus-up id (-1). Otherwise it copies that id to the item and returns false, so the
     * framework follows it.
     */
    public boolean doKeyEventUp(int itemPosition) {
        //1 获取上方有焦点的位置
        int nextFocusPosition = getNextFocusPositionUp(itemPosition);
        //2 上面是没有焦点的，认为是首行
        logI("doKeyEventUp  position :" + itemPosition + "  >>>  " + nextFocusPosition);
        if (nextFocusPosition == -1) {
            View itemView = layoutManager.findViewByPosition(itemPosition);
            logI("doKeyEventUp  firstRow  focusView :" + itemView);
            if (itemView != null) {
                setFinalFocusPosition(itemPosition); //记录，有用
                // 没有指定上方焦点时消费按键
                if (getNextFocusUpId() == -1) {
                    return true;
                }
                itemView.setNextFocusUpId(getNextFocusUpId());
            }
            return false;
        } else { //上面是有有效焦点的，找焦点位置
            updateLayoutByKeyEvent(nextFocusPosition);
        }
        return true;
    }

    /**
     * Takes the last focusable item before the current row, then walks back to the current column.
     * With 4 equal spans, starting from 6 (row 1, column 2), it begins at 3 and stops at 2.
     */
    private int getNextFocusPositionUp(int itemPosition) {
        int rightCount = getSpanIndex(itemPosition);
        int leftPosition = getNextFocusPositionLeft(getFirstPositionByRow(itemPosition, getRowIndex(itemPosition)));

        int result = getSpanIndexPositionInRowFromEnd(leftPosition, rightCount);
        return result;
    }

    /**
     * 在当前线程上执行移动焦点的操作，包括更新布局，焦点等
     */
    public boolean doKeyEventDown(int itemPosition) {
        // When no row lies below, loadMoreOnDown is called and focus stays where it is.
        int nextFocusPosition = getNextFocusPositionDown(itemPosition);
        logI("doKeyEventDown  position :" + itemPosition + "  >>>  " + nextFocusPosition);
        if (nextFocusPosition == -1) {
            loadMoreOnDown();
        } else {
            updateLayoutByKeyEvent(nextFocusPosition);
        }
        return true;
    }

    /**
     * Skips past the end of the current row to the next focusable item, goes to the end of that
     * item's row, then walks back to the current column. With 4 equal spans and 10 items, from 6
     * it reaches 8, then the row end 9, whose column 1 is already at most 2, so the result is 9.
     */
    private int getNextFocusPositionDown(int itemPosition) {
        int rightCount = getSpanIndex(itemPosition);
        int rightPosition = getNextFocusPositionRight(getEndPositionByRow(itemPosition, getRowIndex(itemPosition)));

        int result = rightPosition != -1 ? getSpanIndexPositionInRowFromEnd(getEndPositionByRow(rightPosition,getRowIndex(rightPosition)), rightCount) : -1;
        return result;
    }

    /**
     * The walk stops within the row because the span index drops to 0 at the row start. If the
     * item found is not focusable, the next focusable position after it is used, which may lie in
     * a later row.
     */
    private int getSpanIndexPositionInRowFromEnd(int position, int count) {
        int result;

        if (position < 0) {
            //1 没有了有效位置直接返回
            result = -1;
        } else if (getSpanIndex(position) <= count) {
            //2 我在这一行，直接返回我的位置的有效性即可
            if (!adapter.isFocusItem(position)) {
                //2.1 向下移动寻找有效位置
                result = getNextFocusPositionRight(position);
            } else {
                //2.2 自己就有效
                result = position;
            }
        } else { //3 有效位置还要向前递归
            result = getSpanIndexPositionInRowFromEnd(position - 1, count);
        }
        return result;
    }

    /**
     * Returns the first position of the row by stepping back while the previous position shares
     * the row.
     */
    private int getFirstPositionByRow(int position, int row) {
        int nextPosition = position - 1;
        if (position < 0 || getRowIndex(nextPosition) != row) {
            return position;
        }
        //在同一行
        return getFirstPositionByRow(nextPosition, row);
    }

    /**
     * Returns the last position of the row by stepping forward while the next position exists and
     * shares the row.
     */
    private int getEndPositionByRow(int position, int row) {
        int nextPosition = position + 1;
        if (nextPosition >= layoutManager.getItemCount() || getRowIndex(nextPosition) != row) {
            return position;
        }
        //在同一行
        return getEndPositionByRow(nextPosition, row);
    }

    public int getRowIndex(int position) {
        GridLayoutManager.SpanSizeLookup spanLookup = layoutManager.getSpanSizeLookup();
        int rowIndex = spanLookup.getSpanGroupIndex(position, layoutManager.getSpanCount());
        return rowIndex;
    }

    public int getSpanIndex(int position) {
        GridLayoutManager.SpanSizeLookup spanLookup = layoutManager.getSpanSizeLookup();
        int spanIndex = spanLookup.getSpanIndex(position, layoutManager.getSpanCount());
        return spanIndex;
    }

    /**
     * 按键操作的时候需要更新布局
     */
    private void updateLayoutByKeyEvent(int position) {
        updateLayout(position);
    }

    /**
     * Ignored while the list is scrolling, so presses do not stack scrolls. A valid position is
     * recorded before smoothScrollToPosition, which RecyclerView passes to the layout manager.
     */
    private void updateLayout(int position) {
        logI("updateLayout  position :" + position);
        int scrollState = getScrollState();
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            logI("updateLayout fail  cur scroll state is not idle");
            return;
        }

        if (position >= 0 && position < layoutManager.getItemCount()) {
            setFinalFocusPosition(position);
            smoothScrollToPosition(position);
        } else {
            logI("updateLayout fail  position is invalid  itemCount :" + layoutManager.getItemCount());
        }
    }

    /**
     * 底部自动加载
     */
    protected void loadMoreOnDown() {

    }

    /**
     * Requests scrolling again when the recorded position is outside the completely visible range,
     * or inside it but without a view. The finders give -1 when no item is completely visible, so
     * the target then counts as outside.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        //当设置的数据不在显示的界面时，不能获取到焦点所在position，需要滚动到对应的位置
        logI("onLayout  change :"+changed);
        int targetPosition = getFinalFocusPosition();
        if (targetPosition != -1) {
            int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            boolean isInValidRange = targetPosition >= firstVisibleItemPosition && targetPosition <= lastVisibleItemPosition;
            if (isInValidRange) {
                View view = layoutManager.findViewByPosition(targetPosition);
                if(view == null){
                    logI("onLayout  targetView is null");
                    updateLayout(targetPosition);
                }
            } else {
                //如果不在可见范围，需要移动到对应位置，目标position其实是固定的
                logI("onLayout target out of visible view");
                updateLayout(targetPosition);
            }
        }
    }

    private void logI(String msg) {
        Logger.i("NewHistory-BaseGridFocusRecyclerView", msg);
    }
}
