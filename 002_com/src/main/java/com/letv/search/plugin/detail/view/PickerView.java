/*
 * Horizontal AdapterView that lays fixed-size adapter items out in one row, moves one item per
 * left or right D-pad press and reuses item views that leave the visible area. Item geometry comes
 * from styled attributes scaled through ScreenAdapter, giving itemStride, from which getItemX
 * places items and maxScrollX bounds scrolling. refreshViews does the core work: it moves children
 * outside a one-stride margin around the window into per-view-type stacks and builds adapter views
 * for positions entering it, reusing those stacks. Key presses go through smoothScrollToPosition,
 * which starts a Scroller that computeScrollStep advances through scrollHandler messages, while
 * setSelection moves focus to the child at the selected position.
 */
package com.letv.search.plugin.detail.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.letv.core.StyleableAttrs;
import com.letv.core.log.Logger2;
import com.letv.core.scaleview.ScreenAdapter;
import com.letv.search.plugin.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Stack;

public class PickerView extends AdapterView {
    /**
     * computeScrollStep posts SCROLL_START while the Scroller is still running and SCROLL_FINISHED
     * once it ends; setListAdapter removes queued SCROLL_START messages.
     */
    static final int SCROLL_START = 100;
    static final int SCROLL_FINISHED = 101;
    /**
     * The gravity value that makes onSizeChanged center an item; readAttributes accepts only this
     * value or 1.
     */
    static final int GRAVITY_CENTER = 0;
    private final Logger2 logger = new Logger2("PickerView");
    /**
     * Largest allowed scrollX, set by applyDataChange to (count - 1) * itemStride: 5 items with a
     * 270 px stride give 1080, which brings the last item to where the first one started.
     */
    int maxScrollX = 0;
    /**
     * Key handling keeps this within 0..count-1, while setSelection stores whatever it is given.
     */
    int selectedPosition = 0;
    private int paddingStart;
    private int paddingTop;
    private int itemWidth;
    private int itemHeight;
    private int itemSpacing;
    private int scrollDistanceUnit;
    /** 单项宽度加间距**/
    int itemStride;
    private final Rect clipRect = new Rect();

    /**
     * One stack per adapter view type, created in setListAdapter; recycleView pushes onto it and
     * refreshViews pops from it.
     */
    private final SparseArray<Stack<View>> recycledViews = new SparseArray<Stack<View>>();
    /**
     * refreshViews uses this map to skip positions that already have a child, and setSelection
     * uses it to find the view to focus.
     */
    private final Map<View, Integer> viewPositions = new HashMap<View, Integer>();

    /** 需要重新layout**/
    volatile boolean needsRelayout = false;
    /**
     * Time of the last accepted lateral key-down; dispatchKeyEvent drops lateral key-downs less
     * than 200 ms after it.
     */
    private long lastKeyTime = 0;
    /** 滚动的时间**/
    private int scrollDuration = -1;

    /** 是否已经在滚动**/
    boolean scrolling = false;
    /** 焦点是否滚动到要显示的view**/
    boolean scrollToSelection = false;

    /** 默认数据适配器**/
    ListAdapter adapter;
    private int gravity;

    private final DataSetObserver dataObserver = new PickerDataObserver(this);
    /**
     * Its queued SCROLL_START messages are removed whenever the adapter changes, so a pending step
     * cannot move the new list.
     */
    final Handler scrollHandler = new PickerHandler(this);
    /**
     * Uses accelerate-decelerate easing; smoothScrollToPosition starts it and computeScrollStep
     * polls it.
     */
    Scroller scroller;
    PickerRetryCounter scrollHelper;

    int extraScroll = 0;
    int auxOffset = 0;
    /**
     * Last x applied by computeScrollStep, so repeated Scroller positions cause no extra scrollTo.
     */
    int lastScrollX;

    private final SparseArray<View> headerViews = new SparseArray<View>();

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.readAttributes(context, attrs);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.readAttributes(context, attrs);
    }

    /**
     * Must run whenever itemWidth or itemSpacing changes, since getItemX, isInViewport and
     * maxScrollX all use the stride: width 250 plus spacing 20 gives 270.
     */
    private void updateItemStride() {
        this.itemStride = this.itemWidth + this.itemSpacing;
    }


    /**
     * Reads indices 0 to 4, 6 and 7 of the styleable set, falling back to dimension resources, and
     * throws a RuntimeException for any gravity other than 0 or 1. paddingStart, itemWidth,
     * itemSpacing and scrollDistanceUnit go through scalePixel and paddingTop and itemHeight
     * through keepPixel before the stride is derived, so the stride uses scaled values.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.attrSetB);

        final Resources resources = context.getResources();

        this.paddingStart = ta.getDimensionPixelSize(0, resources.getDimensionPixelSize(R.dimen.dp_5));
        this.paddingTop = ta.getDimensionPixelSize(1, resources.getDimensionPixelSize(R.dimen.dp_50));
        this.itemWidth = ta.getDimensionPixelSize(2, resources.getDimensionPixelSize(R.dimen.dp_250));
        this.itemHeight = ta.getDimensionPixelSize(3, resources.getDimensionPixelSize(R.dimen.dp_500));
        this.itemSpacing = ta.getDimensionPixelSize(4, resources.getDimensionPixelSize(R.dimen.dp_20));
        this.scrollDistanceUnit = ta.getDimensionPixelSize(6, resources.getDimensionPixelSize(R.dimen.dp_1100));
        this.gravity = ta.getInt(7, 1);

        // Released only after the last read, since a recycled TypedArray must not be read again.
        ta.recycle();

        if (!(this.gravity == GRAVITY_CENTER || this.gravity == 1)) {
            throw new RuntimeException("mGravity can only be GRAVITY_CENTER or GRAVITY_LEFT");
        }

        ScreenAdapter sa = ScreenAdapter.getInstance();

        this.paddingStart = sa.scalePixel(this.paddingStart);
        this.paddingTop = sa.keepPixel(this.paddingTop);
        this.itemWidth = sa.scalePixel(this.itemWidth);
        this.itemHeight = sa.keepPixel(this.itemHeight);
        this.itemSpacing = sa.scalePixel(this.itemSpacing);
        this.scrollDistanceUnit = sa.scalePixel(this.scrollDistanceUnit);

        this.updateItemStride();

        this.scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
        this.scrollHelper = new PickerRetryCounter(this, (byte) 0);
    }

    /** 回收view**/
    private void recycleView(final View view) {

        // Detaches the view, forgets its position and pushes it on the stack for its view type;
        // any exception along the way, such as no stack for that type, is logged at info and the
        // view is just not kept for reuse.
        this.logger.debug("remove item at " + this.viewPositions.get(view));

        view.clearAnimation();
        this.removeViewInLayout(view);
        try {
            // Removing the mapping is what lets refreshViews rebuild this position when it scrolls
            // back into range.
            int position = this.viewPositions.remove(view);
            int viewType = this.adapter.getItemViewType(position);
            this.recycledViews.get(viewType).push(view);
        } catch (Exception e) {
            this.logger.info(e.toString());
        }
    }

    /**
     * True when start..end overlaps the visible window widened by one stride on each side: with
     * scrollX 0, width 1920 and stride 270 the range is -270..2190, so an item at 2100..2350 is
     * built before it shows.
     */
    private boolean isInViewport(final int start, final int end) {
        final int scrollX = this.getScrollX();
        final int recycleStart = scrollX - this.itemStride;
        final int recycleEnd = scrollX + this.getWidth() + this.itemStride;
        return end > recycleStart && start < recycleEnd;
    }

    /** 标记需要重新layout**/
    final boolean markNeedsRelayout() {
        this.needsRelayout = true;
        return true;
    }

    /**
     * First walks children backward, so a removal never shifts an index still to visit, and
     * recycles those outside the widened window. Then every adapter position from 0 to count - 1
     * without a child that falls inside the window gets a view, reusing a recycled one of its type
     * when present, sized to itemWidth by itemHeight, measured exactly and laid out at
     * getItemX(position), paddingTop.
     */
    final void refreshViews() {
        // recycle invisible views

        for (int i = this.getChildCount() - 1; i >= 0; --i) {
            final View child = this.getChildAt(i);
            if (!this.isInViewport(child.getLeft(), child.getRight())) {
                this.recycleView(child);
            }
        }

        // update visible views

        if (this.adapter != null) {

            for (int i = 0, len = this.adapter.getCount(); i < len; ++i) {
                // containsValue scans the whole map, once per adapter position.
                if (!this.viewPositions.containsValue(i)) {
                    final int x = this.getItemX(i);
                    final int end = x + this.itemWidth;
                    if (this.isInViewport(x, end)) {
                        final int nx = this.getItemX(i);
                        final int ny = this.paddingTop;

                        this.logger.debug("makeAndAddView: x = " + nx + ", y = " + ny + ", position = " + i
                                + " ViewGroup width = " + this.getWidth() + " ViewGroup height = " + this.getHeight());

                        View selectedView = null;
                        Stack<View> recycleViews = this.recycledViews.get(this.adapter.getItemViewType(i));
                        if (recycleViews != null && recycleViews.size() > 0) {
                            selectedView = recycleViews.pop();
                        }

                        // The adapter may return the recycled view or a new one; a null result
                        // leaves the position empty until a later refreshViews call asks again.
                        final View child = this.adapter.getView(i, selectedView, this);
                        if (child != null) {

                            LayoutParams layoutParams = child.getLayoutParams();

                            // Any size the adapter set is overwritten so every child occupies
                            // exactly itemWidth by itemHeight.
                            if (layoutParams != null) {
                                layoutParams.width = this.itemWidth;
                                layoutParams.height = this.itemHeight;
                            } else {
                                layoutParams = new LayoutParams(this.itemWidth, this.itemHeight);
                                child.setLayoutParams(layoutParams);
                            }

                            int index = this.getChildCount();
                            this.addViewInLayout(child, index, layoutParams);
                            // Recorded before measuring so this position counts as filled on later
                            // passes and for setSelection.
                            this.viewPositions.put(child, i);

                            final int widthSpec = MeasureSpec.makeMeasureSpec(this.itemWidth, MeasureSpec.EXACTLY);
                            final int heightSpec = MeasureSpec.makeMeasureSpec(this.itemHeight, MeasureSpec.EXACTLY);

                            child.measure(widthSpec, heightSpec);

                            // Coordinates are in content space; scrolling shifts children by
                            // changing this view's scrollX rather than laying them out again.
                            child.layout(nx, ny, nx + layoutParams.width, ny + layoutParams.height);
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks backward for the same index reason as refreshViews; each child goes through
     * recycleView so its mapping is cleared.
     */
    private void recycleAllViews() {
        for (int i = this.getChildCount() - 1; i >= 0; --i) {
            final View child = this.getChildAt(i);
            this.recycleView(child);
        }
    }

    /**
     * The target is clamped to 0..maxScrollX. While the scrolling flag is set it jumps straight
     * there and refreshes views; otherwise it starts the Scroller over the remaining distance and
     * posts SCROLL_START, doing nothing if already at the target. scrollHelper is reset on every
     * call.
     */
    private void smoothScrollToPosition(final int x) {

        this.scrollHelper.reset();

        if (this.scrolling) {
            final int tx = this.clampScrollX(x);
            this.scrollHorizontal(tx);
            this.refreshViews();
        } else {
            final int cx = this.getScrollX();
            final int tx = this.clampScrollX(x);
            if (cx != tx) {

                final int dx = tx - cx;

                // The duration is derived only while scrollDuration is negative and then kept for
                // later scrolls, since nothing here resets it: dx 540 with a 1100 px unit gives
                // 540 / 1100 * 1000 = 490 ms after truncation.
                if (this.scrollDuration < 0) {
                    this.scrollDuration = (int) (Math.abs(dx) * 1f / this.scrollDistanceUnit * 1000f);
                }

                this.scroller.startScroll(cx, 0, dx, 0, this.scrollDuration);
                this.scrollHandler.sendEmptyMessage(PickerView.SCROLL_START);
            }
        }
    }

    /** 计算一步滚动，未结束时继续发送滚动消息**/
    final void computeScrollStep() {
        // Each step is counted on scrollHelper, and scrollTo is skipped when the x has not moved.
        if (this.scroller.computeScrollOffset()) {
            this.scrollHelper.increment();
            final int currX = this.scroller.getCurrX();
            if (currX != this.lastScrollX) {
                this.lastScrollX = currX;
                this.scrollHorizontal(currX);
            }
        }
        if (this.scroller.isFinished()) {
            // smoothScrollToPosition reads this flag to choose between jumping and animating, so
            // its value here is the inverse of scrollHelper.canRetry().
            this.scrolling = !this.scrollHelper.canRetry();
            this.scrollHandler.sendEmptyMessage(PickerView.SCROLL_FINISHED);
        } else {
            this.scrollHandler.sendEmptyMessage(PickerView.SCROLL_START);
        }
    }

    final void scrollHorizontal(final int x) {
        // Keeps the current vertical scroll; all movement is horizontal.
        this.scrollTo(x, this.getScrollY());
    }

    private int getItemX(final int position) {
        // Left edge in content coordinates: with paddingStart 5 and stride 270, position 3 starts
        // at 5 + 3 * 270 = 815.
        return this.paddingStart + position * this.itemStride;
    }

    /** 数据变化后刷新view并更新最大滚动距离**/
    final void applyDataChange() {
        // Views are refreshed first, so setSelection can find a child for the selected position if
        // it is in range.
        this.refreshViews();
        if (this.scrollToSelection) {
            this.setSelection(this.selectedPosition);
        }
        // Requires a non-null adapter, as isEmpty is called on it directly.
        if (this.adapter.isEmpty()) {
            this.maxScrollX = 0;
        } else {
            this.maxScrollX = (this.adapter.getCount() - 1) * this.itemStride;
        }
    }

    /**
     * maxScrollX is applied before 0, so with maxScrollX 1080, -270 becomes 0 and 1350 becomes
     * 1080, and a negative maxScrollX still yields 0.
     */
    private int clampScrollX(final int scrollX) {
        int clampedScrollX = scrollX;
        if (clampedScrollX > this.maxScrollX) {
            clampedScrollX = this.maxScrollX;
        }

        if (clampedScrollX < 0) {
            clampedScrollX = 0;
        }
        return clampedScrollX;
    }

    /** 设置单项的高**/
    public final void setItemHeight(final int itemHeight) {
        // Applies to children built afterwards and to onMeasure; existing children keep their size
        // until rebuilt.
        this.itemHeight = itemHeight;
    }

    /**
     * A null adapter is ignored and the current one stays. Children are recycled before the swap,
     * since recycleView asks the adapter for each view type; the stacks are then cleared and
     * rebuilt, one per view type of the new adapter, so no old view is reused. Selection and
     * scroll return to 0.
     */
    public final void setListAdapter(final ListAdapter adapter) {
        if (adapter != null) {
            if (this.adapter != null) {
                this.adapter.unregisterDataSetObserver(this.dataObserver);
            }

            this.recycleAllViews();

            this.adapter = adapter;
            this.adapter.registerDataSetObserver(this.dataObserver);

            this.selectedPosition = 0;

            this.recycledViews.clear();
            for (int i = 0, count = this.adapter.getViewTypeCount(); i < count; ++i) {
                this.recycledViews.put(i, new Stack<View>());
            }

            // Resets the scroll to the start and stops any pending animation.
            this.scrollHorizontal(0);
            // Stops the Scroller and drops queued SCROLL_START messages so an animation begun on
            // the old data cannot move the new list.
            this.scroller.forceFinished(true);
            this.scrollHandler.removeMessages(PickerView.SCROLL_START);
        }
    }

    public final void setScrollToSelection(final boolean scrollToSelection) {
        // When true, applyDataChange reselects selectedPosition after every data change.
        this.scrollToSelection = scrollToSelection;
    }

    /** 设置单项的宽**/
    public final void setItemWidth(final int itemWidth) {
        // maxScrollX keeps the old stride until the next applyDataChange.
        this.itemWidth = itemWidth;
        this.updateItemStride();
    }

    /**
     * Consumes every key event while the Scroller runs, and lateral key-downs less than 200 ms
     * after the last accepted one. Left and right key-downs scroll one stride, keep
     * selectedPosition within 0..count-1, focus that item and play the click sound; a key-up
     * clears scrolling; any other event goes to the superclass.
     */
    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {

        boolean discrete = false;

        if (!this.scroller.isFinished()) {
            discrete = true;
        }
        else {
            final boolean isKeyDown = event.getAction() == KeyEvent.ACTION_DOWN;
            final boolean isLateralMove = event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                    || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT;

            // 长按过滤
            if (isKeyDown && isLateralMove) {
                final long currentTime = System.currentTimeMillis();
                if (currentTime - this.lastKeyTime < 200) {
                    discrete = true;
                } else {
                    // Only accepted presses update the time, so dropped repeats do not push the
                    // 200 ms window forward.
                    this.lastKeyTime = currentTime;
                }
            }
        }

        boolean processed = discrete;
        boolean keyEventResultOK = false;

        if (!processed) {

            int keyCode = event.getKeyCode();

            if (event.getAction() == KeyEvent.ACTION_DOWN) {

                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        this.smoothScrollToPosition(this.getScrollX() - this.itemStride);

                        if (this.selectedPosition <= 0) {
                            this.selectedPosition = 0;
                        } else {
                            --this.selectedPosition;
                        }
                        this.setSelection(this.selectedPosition);

                        keyEventResultOK = true;
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        this.smoothScrollToPosition(this.getScrollX() + this.itemStride);

                        // Requires an adapter, since getCount is called on it directly.
                        int maxCount = this.adapter.getCount() - 1;
                        if (this.selectedPosition >= maxCount) {
                            this.selectedPosition = maxCount;
                        } else {
                            ++this.selectedPosition;
                        }
                        this.setSelection(this.selectedPosition);

                        keyEventResultOK = true;
                        break;
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                // Clearing the flag lets the next smoothScrollToPosition animate instead of
                // jumping.
                this.scrolling = false;
            }

            if (keyEventResultOK) {
                // 0 is SoundEffectConstants.CLICK.
                this.playSoundEffect(0);
                processed = true;
            } else {
                processed = super.dispatchKeyEvent(event);
            }
        }

        return processed;
    }

    @Override
    public Adapter getAdapter() {
        return this.adapter;
    }

    @Override
    public int getCount() {
        return this.adapter != null ? this.adapter.getCount() : 0;
    }

    @Override
    public int getSelectedItemPosition() {
        return this.selectedPosition;
    }

    /**
     * Selection lives only in selectedPosition and the focused child; no view is returned.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    // ----------------
    // overrides
    // ----------------

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {

        // Children are placed by refreshViews, not by the base layout; the markNeedsRelayout flag
        // is cleared only after that refresh.
        super.onLayout(changed, left, top, right, bottom);

        if (this.needsRelayout) {
            this.refreshViews();
            this.needsRelayout = false;
        }

    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        final int height;

        // height must be MeasureSpec.EXACTLY
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Falls back to paddingTop above and below the item: paddingTop 50 and itemHeight 500
            // give exactly 600 px.
            height = MeasureSpec.makeMeasureSpec(this.paddingTop * 2 + this.itemHeight, MeasureSpec.EXACTLY);
        } else {
            height = heightMeasureSpec;
        }

        // width can be anything
        super.onMeasure(widthMeasureSpec, height);
    }


    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.refreshViews();

        // Centers an item in the width: w 1920 and itemWidth 250 give (1920 - 250) / 2 = 835. It
        // runs after refreshViews, so it takes effect from the next refresh.
        if (this.gravity == GRAVITY_CENTER && w > 0) {
            this.paddingStart = (w - this.itemWidth) / 2;
        }
    }

    @Override
    public void setAdapter(final Adapter adapter) {
        // Casts to ListAdapter, so any other Adapter type throws ClassCastException.
        this.setListAdapter((ListAdapter) adapter);
    }

    /**
     * Stores the position, then focuses the first attached child mapped to it; when no child
     * exists for that position, nothing gets focus.
     */
    @Override
    public void setSelection(final int position) {
        this.selectedPosition = position;
        final Iterator<Entry<View, Integer>> iter = this.viewPositions.entrySet().iterator();
        while (iter.hasNext()) {
            final Entry<View, Integer> entry = iter.next();
            final int itemPosition = entry.getValue();
            if (itemPosition == this.selectedPosition) {
                entry.getKey().requestFocus();
                break;
            }
        }
    }

}
